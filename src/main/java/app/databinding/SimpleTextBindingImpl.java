/*
 * Builds SimpleTextBinding from a one-slot mapping, taking slot 0 as the text view, then tags the
 * root and requests the first rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class SimpleTextBindingImpl extends SimpleTextBinding {

    /**
     * -1 marks the binding as pending until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public SimpleTextBindingImpl(View root) {
        super(
            null,
            root,
            (TextView) ViewDataBinding.mapBindings(root, 1, null, null)[0] 
        );

        // Clears only the plain tag of the slot-0 view; the keyed tag under R.id.dataBinding is
        // stored apart and set next.
        textView.setTag(null);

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
