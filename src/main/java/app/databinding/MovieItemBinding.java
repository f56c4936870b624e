/*
 * Binds one movie item row. Seven slots are mapped, and six of them, an image and five text views,
 * are passed to ItemDetailBaseBinding. Its dirty flag starts non-zero, is set to 1 by
 * invalidateAll together with a rebind request, and is cleared by executeBindings, which binds no
 * values. hasPendingBindings reports whether the flag is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class MovieItemBinding extends ItemDetailBaseBinding {

    public static final SparseIntArray movieItemViewIds;
    public long movieItemDirtyFlags;

    public MovieItemBinding(View view) {
        // Seven slots: the root ConstraintLayout at 0, plus the six ids mapped below at slots 1 to
        // 6.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 7, (IncludedLayouts) null, movieItemViewIds));
    }

    private MovieItemBinding(View view, Object[] bindings) {
        // The super arguments do not follow slot order: image 1, name 2, rating type 3, genres 5,
        // quality 4, overview 6. Keep this list in step with the id map.
        super(null, view, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);
        movieItemDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            movieItemDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return movieItemDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            movieItemDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Each id must map to a slot whose cast type fits its view. A TextView id moved to slot 1,
        // for example, would fail the ImageView cast when the binding is built.
        movieItemViewIds = new SparseIntArray();
        movieItemViewIds.put(com.evderen.android.tv.R.id.imageMovie, 1);
        movieItemViewIds.put(com.evderen.android.tv.R.id.textMovieName, 2);
        movieItemViewIds.put(com.evderen.android.tv.R.id.textRatingType, 3);
        movieItemViewIds.put(com.evderen.android.tv.R.id.textQuality, 4);
        movieItemViewIds.put(com.evderen.android.tv.R.id.textGenres, 5);
        movieItemViewIds.put(com.evderen.android.tv.R.id.textOverview, 6);
    }

}
