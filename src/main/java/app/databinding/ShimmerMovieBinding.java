/*
 * Binds a shimmer movie card. mapBindings fills four slots: the image in slot 2 and the overlay in
 * slot 3 go to the superclass, and the shimmer layout in slot 1 is only read. The FrameLayout root
 * is untagged, the root is tagged with this binding, and a first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class ShimmerMovieBinding extends ShimmerMovieBaseBinding {
  public static final SparseIntArray viewsWithIds;

  /**
   * Starts as -1, so a new binding reports pending work before its first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ShimmerMovieBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 4, null, viewsWithIds));
  }

  private ShimmerMovieBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[2], (View) bindings[3]);
    // Type check for a view the base binding does not keep
    View shimmerLayout = (View) bindings[1];
    FrameLayout bindingInstance0 = (FrameLayout) bindings[0];
    bindingInstance0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Schedules executeBindings, which here only resets mDirtyFlags to 0.
    requestRebind();
  }

  static {
    viewsWithIds = new SparseIntArray();
    ShimmerMovieBinding.viewsWithIds.put(R.id.shimmerLayout, 1);
    ShimmerMovieBinding.viewsWithIds.put(R.id.imageMovie, 2);
    ShimmerMovieBinding.viewsWithIds.put(R.id.viewSelected, 3);
  }
}
