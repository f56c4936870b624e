/*
 * Fills ErrorBinding from a LinearLayout root whose four child views are found by id, and tracks a
 * pending rebind in dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

public final class ErrorBindingImpl extends ErrorBinding  {

    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.imageError, 1);
        viewIds.put(R.id.textTitle, 2);
        viewIds.put(R.id.textMessage, 3);
        viewIds.put(R.id.buttonAction, 4);
    }

    public long dirtyFlags = -1L;

    public ErrorBindingImpl(View root) {
        // mapBindings is inherited from ViewDataBinding; five slots cover the root at 0 and the
        // ids at 1 to 4.
        this(root, mapBindings(root, 5, null, viewIds));
    }

    private ErrorBindingImpl(View root, Object[] bindings) {
        // Slot order differs from argument order: slot 4 (buttonAction) becomes actionButton, slot
        // 1 the image, slot 3 the message and slot 2 the title.
        super(
            null,
            root,
            (CustomButton) bindings[4]  ,
            (ImageView) bindings[1] ,
                (TextView) bindings[3]  ,
                (TextView) bindings[2] 
            
        );

        ((LinearLayout) bindings[0]).setTag(null);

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

        // Called after the lock is released; the library then schedules executeBindings, which
        // resets dirtyFlags to 0.
        requestRebind();

    }

}
