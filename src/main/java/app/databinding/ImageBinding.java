/*
 * Binds a layout whose root is itself an ImageView. mapBindings yields a single slot that serves
 * as both root and image. invalidateAll then sets the dirty flag and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class ImageBinding extends ImageBindingBase {
  public long mDirtyFlags = -1L;

  public ImageBinding(@NonNull final View root) {
    // With no id map and a size of 1, only the root is collected.
    this(root, ViewDataBinding.mapBindings(root, 1, null, null));
  }

  private ImageBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    super(null, rootView, (ImageView) bindings[0] );
    // imageView is bindings[0], the root, so this clears the root's plain tag.
    imageView.setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Clears the dirty flags.
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks the binding dirty, then calls requestRebind().
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
