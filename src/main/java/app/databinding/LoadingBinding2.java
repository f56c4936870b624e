/*
 * Binds a layout whose only mapped view is the loading image. mapBindings is called with one slot
 * and no id map, and slot 0 goes straight to the base class as loadingImage. A dirty flag tracks
 * pending rebinds: invalidateAll raises it and executeBindings clears it without binding anything.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class LoadingBinding2 extends LoadingBaseBinding {

    public long loadingDirtyFlags;

    public LoadingBinding2(View view) {
        super(null, view, (ImageView) androidx.databinding.ViewDataBinding.mapBindings(view, 1, (IncludedLayouts) null, null)[0]);
        loadingDirtyFlags = -1;
        this.loadingImage.setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            loadingDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return loadingDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            loadingDirtyFlags = 1L;
        }
        requestRebind();
    }

}
