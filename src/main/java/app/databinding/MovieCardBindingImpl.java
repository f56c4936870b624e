/*
 * Builds a movie card binding from a FrameLayout root holding a shimmer layout, the movie image
 * and a selection view; only the image becomes a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class MovieCardBindingImpl extends MovieCardBinding  {

    public static final android.util.SparseIntArray viewIds;

    static {

        viewIds = new android.util.SparseIntArray();
        // Slots are shimmer 1, image 2 and selection view 3. The constructor reads bindings[2] for
        // movieImage, and the array holds 4 entries with the root at 0.
        viewIds.put(R.id.shimmerLayout, 1);
        viewIds.put(R.id.imageMovie, 2);
        viewIds.put(R.id.viewSelected, 3);
    }

    public long dirtyFlags = -1L;

    public MovieCardBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, null, viewIds));
    }

    private MovieCardBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (ImageView) bindings[2] 
        );

        // Views of the layout that have no field of their own
        View shimmerLayout = (View) bindings[1];
        // This is only cast to View, so any view type under R.id.viewSelected is accepted; if the
        // id is absent, the slot and this local stay null.
        View selectedView = (View) bindings[3];

        ((android.widget.FrameLayout) bindings[0]).setTag(null);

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
