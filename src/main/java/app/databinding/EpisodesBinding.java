/*
 * Binds the episodes screen. Five slots are mapped from the view tree, and the back image and both
 * DpadRecyclerView instances are passed up to DpadRecyclerBinding. A dirty flag records pending
 * work: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class EpisodesBinding extends DpadRecyclerBinding {

    public static final SparseIntArray episodesViewIds;
    public long episodesDirtyFlags;

    public EpisodesBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 5, (IncludedLayouts) null, episodesViewIds));
    }

    private EpisodesBinding(View view, Object[] bindings) {
        // Slot order differs from argument order: recyclerView receives slot 4 (recyclerEpisode)
        // and secondRecyclerView receives slot 3 (recyclerTab), so any change to the id map means
        // checking this call.
        super(null, view, (ImageView) bindings[2], (DpadRecyclerView) bindings[4], (DpadRecyclerView) bindings[3]);
        episodesDirtyFlags = -1;
        final TextView textTitleEpisodes = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        // Replaces the -1 above with 1 and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            episodesDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return episodesDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            episodesDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        episodesViewIds = new SparseIntArray();
        episodesViewIds.put(com.evderen.android.tv.R.id.textTitleEpisodes, 1);
        episodesViewIds.put(com.evderen.android.tv.R.id.imageBack, 2);
        episodesViewIds.put(com.evderen.android.tv.R.id.recyclerTab, 3);
        episodesViewIds.put(com.evderen.android.tv.R.id.recyclerEpisode, 4);
    }
}
