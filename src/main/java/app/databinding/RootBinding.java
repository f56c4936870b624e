/*
 * Binds a layout with no child views of interest. mapBindings collects only the ConstraintLayout
 * root, whose plain tag is cleared. The root is then tagged with this binding, and invalidateAll
 * flags it dirty and requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class RootBinding extends RootBindingBase {
  public long mDirtyFlags = -1L;

  public RootBinding(@NonNull final View root) {
    // The size 1 and the null id map mean only the root is collected.
    this(root, ViewDataBinding.mapBindings(root, 1, null, null));
  }

  private RootBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    // RootBindingBase takes no view arguments, so the mapped array is used only to reach the root
    // and clear its tag.
    super(null, rootView);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
