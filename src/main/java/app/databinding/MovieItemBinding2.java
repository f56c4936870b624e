/*
 * Maps two view ids to slots 1 and 2, hands those views to the base class and tags the root, a
 * FrameLayout at slot 0, with this binding. The dirty flag only records a pending rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evderen.android.tv.R;

public final class MovieItemBinding2 extends MovieItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageMovie, 1);
        sViewsWithIds.put(R.id.viewSelected, 2);
    }

    public long dirtyFlags = -1;

    public MovieItemBinding2(View root) {
        // An array size of 3 covers the root at slot 0 plus the two mapped slots.
        this(root, mapBindings(root, 3, null, sViewsWithIds));
    }

    private MovieItemBinding2(View root, Object[] bindings) {
        // viewSelected is cast only to View, so whatever view type carries that id is accepted.
        super(null, root, ((ImageView) bindings[1]),
                ((View) bindings[2]));
        ((FrameLayout) bindings[0]).setTag(null);
        // Keyed under R.id.dataBinding so the binding can be retrieved from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
