package app.databinding;

import android.view.View;
import android.widget.ImageView;

import support.LayoutIncludes;

public final class LoadingBinding2 extends LoadingBaseBinding {

    public long loadingDirtyFlags;

    public LoadingBinding2(View view) {
        // One slot and no id map: the root itself is the image, so slot 0 feeds loadingImage.
        super(null, view, (ImageView) binding.BindingHolder.mapBindings(view, 1, (LayoutIncludes) null, null)[0]);
        loadingDirtyFlags = -1;
        // loadingImage is the root here, so this clears the root's plain tag before the keyed tag
        // is set.
        this.loadingImage.setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings is false from here until requestRebind.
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
    public final void requestRebind() {
        synchronized(this) {
            loadingDirtyFlags = 1L;
        }
        scheduleRebind();
    }

}
