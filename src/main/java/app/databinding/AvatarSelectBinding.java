package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evderen.android.tv.R;

import v0.f_2;

public final class AvatarSelectBinding extends AvatarSelectBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts with all bits set, so a0() is true until X() sets it to 0.
   */
  public long mDirtyFlags = -1L;

  static {
    // Ids start at slot 1 because slot 0 is cast to the RelativeLayout. The count 4 below covers
    // slots 0 to 3.
    sViewsWithIds.put(R.id.imageAvatar, 1);
    sViewsWithIds.put(R.id.viewBorder, 2);
    sViewsWithIds.put(R.id.textSelected, 3);
  }

  public AvatarSelectBinding(@NonNull final View root) {
    this(root, f_2.e0(root, 4, null, sViewsWithIds));
  }

  private AvatarSelectBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    super(null, rootView, (ImageView) bindings[1] , (TextView) bindings[3] , (View) bindings[2] );
    ((RelativeLayout) bindings[0]).setTag(null);
    rootView.setTag(R.id.dataBinding, this);
    // Overwrites the initial -1 with 1, then calls f0(). This runs after the root view is tagged.
    c0();
  }

  // Clears the dirty flags.
  @Override
  public void X() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean a0() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks the binding dirty, then calls f0().
  @Override
  public void c0() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    f0();
  }
}
