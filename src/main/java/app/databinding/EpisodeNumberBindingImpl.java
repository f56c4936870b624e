/*
 * Creates the episode number binding by mapping the layout's FrameLayout root to slot 0 and
 * R.id.textEpisodeNumber to slot 1, then marks the binding dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class EpisodeNumberBindingImpl extends EpisodeNumberBinding  {

    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.textEpisodeNumber, 1);
    }

    public long dirtyFlags = -1L;

    public EpisodeNumberBindingImpl(View root) {
        // Two slots: index 0 for the root and index 1 for the one id in viewIds. The count must
        // exceed the largest slot index, which is 1.
        this(root, ViewDataBinding.mapBindings(root, 2, null, viewIds));
    }

    private EpisodeNumberBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (TextView) bindings[1]
        );

        ((android.widget.FrameLayout) bindings[0]).setTag(null);

        // Registers the binding on the root view under R.id.dataBinding before the first rebind is
        // requested.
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
