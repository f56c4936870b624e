/*
 * Wires the dialog layout into DialogBinding by locating four views by id and keeping a one-bit
 * dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public final class DialogBindingImpl extends DialogBinding  {

    /**
     * Slot numbers must match the indices read in the private constructor; for example
     * R.id.buttonNegative goes to slot 3, which becomes negativeButton.
     */
    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.textTitle, 1);
        viewIds.put(R.id.textMessage, 2);
        viewIds.put(R.id.buttonNegative, 3);
        viewIds.put(R.id.buttonPositive, 4);
    }

    public long dirtyFlags = -1L;

    public DialogBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, null, viewIds));
    }

    /**
     * Each cast throws ClassCastException if the layout holds a different view type under that id,
     * so a mismatched layout fails here at construction.
     */
    private DialogBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (CustomButton) bindings[3] ,
            (TextView) bindings[4]  ,
            (TextView) bindings[2] ,
            (TextView) bindings[1]
        );

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root under R.id.dataBinding so the library can find it from
        // the view later.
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

        requestRebind();

    }

}
