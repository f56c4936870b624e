/*
 * Binds a FrameLayout root that contains a fragment container and a progress bar. Only the
 * progress bar reaches a field, and a dirty flag tracks pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;

import com.evderen.android.tv.R;

public final class LoadingBindingImpl extends LoadingBinding {

    public static final SparseIntArray viewIds;

    static {

        viewIds = new SparseIntArray();
        // The fragment container's id shares the map with the progress bar, giving slots 1 and 2;
        // the array size of 3 adds the root's slot 0.
        viewIds.put(R.id.nav_host_fragment, 1);
        viewIds.put(R.id.progressBar, 2);
    }

    public long dirtyFlags = -1L;

    public LoadingBindingImpl(View root) {
        this(root, mapBindings(root, 3, null, viewIds));
    }

    private LoadingBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (ProgressBar) bindings[2]
        );

        // Views of the layout that have no field of their own
        FragmentContainerView navHostFragment = (FragmentContainerView) bindings[1];

        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        // invalidateAll sets dirtyFlags from -1 to 1 and requests a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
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
