/*
 * Maps ten view ids to slots 1 to 10 and passes seven of those views to the base class. The
 * remaining three are type-checked locally, and the root ConstraintLayout is tagged with this
 * binding. The pending flag is set when the binding is built and cleared by executeBindings, which
 * writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evderen.android.tv.R;

public final class SignInBinding extends SignInBaseBinding {
    /**
     * Each slot number must match the index read in the private constructor. The highest slot is
     * 10, so the array is sized 11.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.textTitleSignIn, 2);
        sViewsWithIds.put(R.id.textMessageSignIn, 3);
        sViewsWithIds.put(R.id.editEmail, 4);
        sViewsWithIds.put(R.id.editPassword, 5);
        sViewsWithIds.put(R.id.buttonSignIn, 6);
        sViewsWithIds.put(R.id.buttonRegister, 7);
        sViewsWithIds.put(R.id.buttonForgotPassword, 8);
        sViewsWithIds.put(R.id.guideLine, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }

    /**
     * -1 is nonzero, so hasPendingBindings is true even before invalidateAll runs.
     */
    public long dirtyFlags = -1;

    public SignInBinding(View root) {
        // mapBindings fills an 11-element array with the root at slot 0 and each id's view at its
        // mapped slot.
        this(root, mapBindings(root, 11, null, sViewsWithIds));
    }

    private SignInBinding(View root, Object[] bindings) {
        // Slots are passed in base-constructor order. For example, bindings[8] goes to
        // buttonForgotPassword, bindings[7] to buttonRegister and bindings[6] to buttonSignIn. An
        // EditText or TextView at the wrong slot would still pass its cast.
        super(null, root, ((ImageView) bindings[1]),
                ((TextView) bindings[8]), ((TextView) bindings[7]),
                ((TextView) bindings[6]), ((EditText) bindings[4]),
                ((EditText) bindings[5]), ((ProgressBar) bindings[10]));
        // Views with an id but no field; the casts still check their types.
        Guideline guideLine = (Guideline) bindings[9];
        TextView textMessageSignIn = (TextView) bindings[3];
        TextView textTitleSignIn = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding for later lookup.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is reset; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
