/*
 * Builds the registration binding by mapping eleven ids to slots 1 to 11, with the root
 * ConstraintLayout at 0. Seven views fill base fields, while the title, message, policy text and
 * guideline are cast into locals only. invalidateAll then marks the binding dirty and requests a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.evderen.android.tv.R;

public final class RegisterBindingImpl extends RegisterBinding {

    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.buttonBack, 1);
        viewIds.put(R.id.textTitleRegister, 2);
        viewIds.put(R.id.textMessageRegister, 3);
        viewIds.put(R.id.editDisplayName, 4);
        viewIds.put(R.id.editEmail, 5);
        viewIds.put(R.id.editPassword, 6);
        viewIds.put(R.id.editConfirmPassword, 7);
        viewIds.put(R.id.buttonRegister, 8);
        viewIds.put(R.id.textMessageConfirmPolicy, 9);
        // guideLine is a ConstraintLayout Guideline helper, yet it gets a slot like the visible
        // views.
        viewIds.put(R.id.guideLine, 10);
        viewIds.put(R.id.progressBar, 11);
    }

    public long dirtyFlags = -1L;

    public RegisterBindingImpl(View root) {
        // Twelve entries cover the root plus the eleven mapped slots.
        this(root, mapBindings(root, 12, null, viewIds));
    }

    private RegisterBindingImpl(View root, Object[] bindings) {
        // Slot order differs from argument order: confirmPasswordEdit reads slot 7,
        // displayNameEdit 4, emailEdit 5 and passwordEdit 6. Renumbering viewIds means updating
        // these indices too.
        super(
            null,
            root,
            (ImageView) bindings[1] ,
            (TextView) bindings[8], 
                (EditText) bindings[7] ,
                (EditText) bindings[4] ,
                (EditText) bindings[5] ,
                (EditText) bindings[6] ,
                (ProgressBar) bindings[11]
        );

        // Views of the layout that have no field of their own
        Guideline guideLine = (Guideline) bindings[10];
        TextView confirmPolicyText = (TextView) bindings[9];
        TextView messageText = (TextView) bindings[3];
        TextView titleText = (TextView) bindings[2];

        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {

        synchronized(this) {
            dirtyFlags = 0x1L;
        }

        // Runs outside the synchronized block, so the lock guards only the flag write.
        requestRebind();

    }

}
