/*
 * Binds a layout holding an avatar image, a border view and a selected-state label. The
 * constructor has ViewDataBinding.mapBindings fill a four-slot array from the root's view tree,
 * hands the three views to AvatarSelectBindingBase and tags the root with this binding. A single
 * dirty-flag word, changed under the instance lock, is the only state, and executeBindings clears
 * it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class AvatarSelectBinding extends AvatarSelectBindingBase {
  /**
   * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so these
   * ids start at 1.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 sets every bit, so the binding counts as pending from creation; any nonzero value means
   * pending.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.imageAvatar, 1);
    sViewsWithIds.put(R.id.viewBorder, 2);
    sViewsWithIds.put(R.id.textSelected, 3);
  }

  public AvatarSelectBinding(@NonNull final View root) {
    // The size 4 is the root plus the three mapped ids.
    this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds));
  }

  private AvatarSelectBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    // Slots go in the base's parameter order, not index order: textSelected sits in slot 3 but is
    // the second view argument.
    super(null, rootView, (ImageView) bindings[1] , (TextView) bindings[3] , (View) bindings[2] );
    ((RelativeLayout) bindings[0]).setTag(null);
    // This key is separate from the plain tag cleared above, so the binding can be found from the
    // root view.
    rootView.setTag(R.id.dataBinding, this);
    // Overwrites the initial -1 with 1, then calls requestRebind(). This runs after the root view is tagged.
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
