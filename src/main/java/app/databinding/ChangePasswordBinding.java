/*
 * Binds the change-password screen's views to fields. mapBindings walks the inflated tree once and
 * fills a six-slot array. The save button and three password fields go to the superclass, and the
 * binding then registers itself on the root. No binding expressions exist, so executeBindings,
 * hasPendingBindings and invalidateAll only clear, test and set mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public final class ChangePasswordBinding extends LoginBinding {
  /**
   * Maps view ids to array slots. Slot 0 is reserved for the tagged root, so the ids use 1 to 5,
   * below the count of 6 given to mapBindings.
   */
  public static final SparseIntArray viewsWithIds;

  public long mDirtyFlags = -1L;

  public ChangePasswordBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 6, null, viewsWithIds));
  }

  /**
   * Slot 5 is the save button, and slots 2, 3 and 4 are the current, new and retyped password
   * fields, as laid out in viewsWithIds.
   */
  private ChangePasswordBinding(View root, Object[] bindings) {
    super(null, root, (CustomButton) bindings[5], (EditText) bindings[2], (EditText) bindings[3],
        (EditText) bindings[4]);
    // Type check for a view the base binding does not keep
    TextView titleText = (TextView) bindings[1];
    ConstraintLayout bindingInstance0 = (ConstraintLayout) bindings[0];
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
    ChangePasswordBinding.viewsWithIds.put(R.id.textTitleChangePassword, 1);
    ChangePasswordBinding.viewsWithIds.put(R.id.editCurrentPassword, 2);
    ChangePasswordBinding.viewsWithIds.put(R.id.editNewPassword, 3);
    ChangePasswordBinding.viewsWithIds.put(R.id.editRetypePassword, 4);
    ChangePasswordBinding.viewsWithIds.put(R.id.buttonSave, 5);
  }
}
