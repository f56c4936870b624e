/*
 * Binds the contact screen. mapBindings fills a six-slot array from the view tree, and slots 3, 4
 * and 5 become the Telegram button, Twitter button and QR image in the superclass. The binding
 * then tags the root with itself and requests a first rebind. There are no expressions, so the
 * remaining methods only manage mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;

import androidx.databinding.ViewDataBinding;

public final class ContactBinding extends ContactBaseBinding {
  public static final SparseIntArray viewsWithIds;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true until the first
   * executeBindings.
   */
  public long mDirtyFlags = -1L;

  public ContactBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 6, null, viewsWithIds));
  }

  private ContactBinding(View root, Object[] bindings) {
    // Arguments are picked by slot: 3 is buttonTelegram, 4 buttonTwitter and 5 imageQR in
    // viewsWithIds.
    super(null, root, (CustomButton) bindings[3], (CustomButton) bindings[4], (ImageView) bindings[5]);
    // Type checks for views the base binding does not keep
    TextView followUsText = (TextView) bindings[2];
    TextView titleText = (TextView) bindings[1];
    ConstraintLayout bindingInstance0 = (ConstraintLayout) bindings[0];
    // Removes the layout marker tag that mapBindings used to place the root in slot 0.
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
    ContactBinding.viewsWithIds.put(R.id.textTitleContact, 1);
    ContactBinding.viewsWithIds.put(R.id.textFollowUs, 2);
    ContactBinding.viewsWithIds.put(R.id.buttonTelegram, 3);
    ContactBinding.viewsWithIds.put(R.id.buttonTwitter, 4);
    ContactBinding.viewsWithIds.put(R.id.imageQR, 5);
  }
}
