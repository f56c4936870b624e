/*
 * Binds the splash layout. Four slots are mapped, and the loading image in slot 3 is passed on to
 * SplashBaseBinding as splashImage. One dirty flag tracks pending rebinds under this object's
 * lock: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class SplashBinding extends SplashBaseBinding {

    public static final SparseIntArray splashViewIds;
    public long splashDirtyFlags;

    public SplashBinding(View view) {
        // Four slots: the root at 0, then imageApp, textMessageSplash and imageLoading at slots 1
        // to 3.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 4, (IncludedLayouts) null, splashViewIds));
    }

    private SplashBinding(View view, Object[] bindings) {
        // splashImage receives imageLoading, not imageApp; the app image is in slot 1.
        super(null, view, (ImageView) bindings[3]);
        splashDirtyFlags = -1;
        final ImageView imageApp = (ImageView) bindings[1];
        final TextView textMessageSplash = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            splashDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return splashDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            splashDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        splashViewIds = new SparseIntArray();
        splashViewIds.put(com.evderen.android.tv.R.id.imageApp, 1);
        splashViewIds.put(com.evderen.android.tv.R.id.textMessageSplash, 2);
        splashViewIds.put(com.evderen.android.tv.R.id.imageLoading, 3);
    }
}
