/*
 * Binds the release calendar screen. mapBindings fills six slots, and slots 4 and 5 become the
 * date and release grids in the superclass. The guideline and two text views in slots 1 to 3 are
 * only cast to check their types. The root is then tagged with this binding and a rebind is
 * requested. With no expressions, the other methods only touch mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evderen.android.tv.R;
import com.evderen.tv.ui.common.CustomVerticalGridView;

import androidx.databinding.ViewDataBinding;

public final class ReleaseCalendarBinding extends DualGridBaseBinding {
  public static final SparseIntArray viewsWithIds;

  /**
   * Starts at -1, so the binding counts as pending until executeBindings first clears it.
   */
  public long mDirtyFlags = -1L;

  public ReleaseCalendarBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 6, null, viewsWithIds));
  }

  private ReleaseCalendarBinding(View root, Object[] bindings) {
    // Slot 4 is recyclerDate and slot 5 is recyclerReleaseCalendar in viewsWithIds, so swapping
    // them here would swap dateGrid and releaseGrid.
    super(null, root, (CustomVerticalGridView) bindings[4], (CustomVerticalGridView) bindings[5]);
    // Type checks for views the base binding does not keep
    Guideline guideline = (Guideline) bindings[1];
    TextView currentTimeText = (TextView) bindings[3];
    TextView calendarTitleText = (TextView) bindings[2];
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
    ReleaseCalendarBinding.viewsWithIds.put(R.id.guideline, 1);
    ReleaseCalendarBinding.viewsWithIds.put(R.id.textReleaseCalendar, 2);
    ReleaseCalendarBinding.viewsWithIds.put(R.id.textCurrentTime, 3);
    ReleaseCalendarBinding.viewsWithIds.put(R.id.recyclerDate, 4);
    ReleaseCalendarBinding.viewsWithIds.put(R.id.recyclerReleaseCalendar, 5);
  }
}
