/*
 * Binds a tick list item. mapBindings fills three slots: the text view in slot 1 and the tick
 * image in slot 2 go to the superclass, and the FrameLayout root in slot 0 has its marker tag
 * cleared. The root is then tagged with this binding and a rebind is requested. mDirtyFlags alone
 * records whether one is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class TickItemBinding extends ImageTextBaseBinding {
  public static final SparseIntArray viewsWithIds;

  public long mDirtyFlags = -1L;

  public TickItemBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 3, null, viewsWithIds));
  }

  private TickItemBinding(View root, Object[] bindings) {
    // The image is passed first even though it is slot 2, matching the superclass parameter order.
    super(null, root, (ImageView) bindings[2], (TextView) bindings[1]);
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
    requestRebind();
  }

  static {
    viewsWithIds = new SparseIntArray();
    TickItemBinding.viewsWithIds.put(R.id.textView, 1);
    TickItemBinding.viewsWithIds.put(R.id.imageTick, 2);
  }
}
