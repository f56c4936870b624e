/*
 * Binds the no-result layout, whose only mapped view is its root. mapBindings is asked for one
 * slot with no id map, and slot 0 becomes rootLayout. After clearing that view's marker tag and
 * tagging the root with itself, it requests a first rebind. The dirty-flag methods have no
 * expressions to evaluate.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class NoResultLayoutBinding extends NoResultLayoutBaseBinding {
  public long mDirtyFlags = -1L;

  public NoResultLayoutBinding(View root) {
    super(null, root, (LinearLayout) ViewDataBinding.mapBindings(root, 1, null, null)[0]);
    rootLayout.setTag(null);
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
}
