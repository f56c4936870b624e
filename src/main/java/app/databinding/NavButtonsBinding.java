/*
 * Binds a row of four navigation buttons. mapBindings fills five slots from the root, the buttons
 * go to NavButtonsBindingBase, and the ConstraintLayout root is tagged with this binding before
 * invalidateAll flags it dirty and requests a rebind. The dirty-flag word, guarded by the instance
 * lock, is the only state, and executeBindings resets it without setting any button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public final class NavButtonsBinding extends NavButtonsBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.buttonHistory, 1);
    sViewsWithIds.put(R.id.buttonMyProfile, 2);
    sViewsWithIds.put(R.id.buttonSettings, 3);
    sViewsWithIds.put(R.id.buttonClose, 4);
  }

  public NavButtonsBinding(@NonNull final View root) {
    // The 5 slots are the root plus buttonHistory, buttonMyProfile, buttonSettings and buttonClose
    // in slots 1 to 4.
    this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
  }

  private NavButtonsBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    // buttonClose, in slot 4, is passed first because the base takes it first; the other buttons
    // follow from slots 1, 2 and 3.
    super(null, rootView, (CustomButton) bindings[4] , (CustomButton) bindings[1] , (CustomButton) bindings[2] , (CustomButton) bindings[3] );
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
