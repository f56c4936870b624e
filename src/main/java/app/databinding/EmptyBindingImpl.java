/*
 * Builds EmptyBinding from a one-slot mapping of the root, with the same dirty-flag rebind cycle
 * as the other bindings.
 */
package app.databinding;

import android.view.View;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class EmptyBindingImpl extends EmptyBinding  {

    public long dirtyFlags = -1L;

    public EmptyBindingImpl(View root) {
        super(
            null,
            root,
            (View) ViewDataBinding.mapBindings(root, 1, null, null)[0] 
        );

        // Clears the plain tag of the slot-0 view. View.setTag(Object) and the keyed setTag below
        // use separate storage, so the binding tag is kept even when that view is the root.
        placeholderView.setTag(null);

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
