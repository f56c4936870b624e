/*
 * Binds the home layout. Three slots are mapped: slot 1 is the HomeMenuView handed to
 * HomeBaseBinding, and slot 2 is the nested navigation host. A single dirty flag, read and written
 * under this object's lock, tracks whether a rebind is pending, and construction ends with
 * invalidateAll so one is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.evderen.android.tv.customviews.HomeMenuView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class HomeBinding extends HomeBaseBinding {

    public static final SparseIntArray homeViewIds;
    public long homeDirtyFlags;

    public HomeBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 3, (IncludedLayouts) null, homeViewIds));
    }

    private HomeBinding(View view, Object[] bindings) {
        super(null, view, (HomeMenuView) bindings[1]);
        homeDirtyFlags = -1;
        final FragmentContainerView nested_nav_host_fragment = (FragmentContainerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Stores this binding on the root under the dataBinding key, so DataBindingUtil.getBinding
        // can return it from the view later.
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            homeDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return homeDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            homeDirtyFlags = 1L;
        }
        // Schedules executeBindings to run later rather than running it inline.
        requestRebind();
    }

    static {
        homeViewIds = new SparseIntArray();
        homeViewIds.put(com.evderen.android.tv.R.id.leftMenu, 1);
        homeViewIds.put(com.evderen.android.tv.R.id.nested_nav_host_fragment, 2);
    }
}
