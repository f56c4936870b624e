/*
 * Binds the player layout: a FrameLayout root, the StyledPlayerView, an inner FrameLayout
 * container and a progress bar, with the usual dirty-flag rebind cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evderen.android.tv.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerBindingImpl extends PlayerBinding  {

    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are assigned in this order. The constructor passes slot 1 as playerView and
        // slot 3 as progressBar, while slot 2, the container, stays local.
        viewIds.put(R.id.playerView, 1);
        viewIds.put(R.id.container, 2);
        viewIds.put(R.id.progressBar, 3);
    }

    public long dirtyFlags = -1L;

    public PlayerBindingImpl(View root) {
        // Four slots, with the root taking index 0; mapBindings is the static method inherited
        // from ViewDataBinding.
        this(root, mapBindings(root, 4, null, viewIds));
    }

    private PlayerBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (StyledPlayerView) bindings[1] ,
                (ProgressBar) bindings[3]  
        );

        // Views of the layout that have no field of their own
        FrameLayout container = (FrameLayout) bindings[2];

        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    /**
     * Only resets dirtyFlags; no variable exists, so no view is written.
     */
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
