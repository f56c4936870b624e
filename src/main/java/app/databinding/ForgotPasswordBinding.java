/*
 * Binds the forgot-password layout. mapBindings fills seven slots from the id map, and the
 * constructor passes three of them to ForgotPasswordBaseBinding. Pending state is one long flag
 * guarded by this object's monitor: invalidateAll raises it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings lowers it without binding any expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class ForgotPasswordBinding extends ForgotPasswordBaseBinding {

    public static final SparseIntArray forgotPasswordViewIds;
    public long forgotPasswordDirtyFlags;

    public ForgotPasswordBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 7, (IncludedLayouts) null, forgotPasswordViewIds));
    }

    private ForgotPasswordBinding(View view, Object[] bindings) {
        // Field names do not match the ids: forgotImage gets buttonBack (slot 1), forgotTitle gets
        // buttonSubmit (slot 5) and emailEditText gets editEmail (slot 4).
        super(null, view, (ImageView) bindings[1], (TextView) bindings[5], (EditText) bindings[4]);
        // Any non-zero value means a rebind is pending; the invalidateAll call at the end replaces
        // it with 1.
        forgotPasswordDirtyFlags = -1;
        final Guideline guideLine = (Guideline) bindings[6];
        final TextView textMessageForgotPassword = (TextView) bindings[3];
        final TextView textTitleForgotPassword = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            forgotPasswordDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return forgotPasswordDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            forgotPasswordDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        forgotPasswordViewIds = new SparseIntArray();
        forgotPasswordViewIds.put(com.evderen.android.tv.R.id.buttonBack, 1);
        forgotPasswordViewIds.put(com.evderen.android.tv.R.id.textTitleForgotPassword, 2);
        forgotPasswordViewIds.put(com.evderen.android.tv.R.id.textMessageForgotPassword, 3);
        forgotPasswordViewIds.put(com.evderen.android.tv.R.id.editEmail, 4);
        forgotPasswordViewIds.put(com.evderen.android.tv.R.id.buttonSubmit, 5);
        forgotPasswordViewIds.put(com.evderen.android.tv.R.id.guideLine, 6);
    }
}
