/*
 * Binds the episode tab layout. It maps the root and two views by id into a three-slot array,
 * hands the tab text and selection marker to TabBaseBinding, and tracks pending work with a single
 * dirty flag. Construction ends by invalidating, so a rebind is requested at once. executeBindings
 * only clears the flag because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class EpisodeTabBinding extends TabBaseBinding {

    public static final SparseIntArray episodeTabViewIds;
    public long episodeTabDirtyFlags;

    public EpisodeTabBinding(View view) {
        // mapBindings returns three slots: slot 0 is the root FrameLayout, and slots 1 and 2 come
        // from the id map in the static block.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 3, (IncludedLayouts) null, episodeTabViewIds));
    }

    private EpisodeTabBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1], (View) bindings[2]);
        episodeTabDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            episodeTabDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return episodeTabDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            episodeTabDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        episodeTabViewIds = new SparseIntArray();
        episodeTabViewIds.put(com.evderen.android.tv.R.id.textTabEpisode, 1);
        episodeTabViewIds.put(com.evderen.android.tv.R.id.viewSelected, 2);
    }
}
