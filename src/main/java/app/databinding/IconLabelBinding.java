/*
 * Binds an icon-and-label layout. The root's tree is mapped into three slots, the ImageView and
 * TextView go to IconLabelBindingBase, and the FrameLayout root is tagged with this binding before
 * invalidateAll flags it dirty. One dirty-flag word under the instance lock is all the state, and
 * executeBindings resets it to 0 without binding any values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class IconLabelBinding extends IconLabelBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.textLabel, 1);
    sViewsWithIds.put(R.id.imageIcon, 2);
  }

  public IconLabelBinding(@NonNull final View root) {
    this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
  }

  private IconLabelBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    // Slot 2 (imageIcon) comes before slot 1 (textLabel) because the base takes the icon first.
    super(null, rootView, (ImageView) bindings[2] , (TextView) bindings[1] );
    ((FrameLayout) bindings[0]).setTag(null);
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
