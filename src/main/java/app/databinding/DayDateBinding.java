/*
 * Binds a day-of-week and date layout. mapBindings fills three slots from the root, the two
 * TextViews go to DayDateBindingBase, and the root is tagged with this binding before
 * invalidateAll flags it dirty. A dirty-flag word under the instance lock is the only state, and
 * executeBindings clears it without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evderen.android.tv.R;

import androidx.databinding.ViewDataBinding;

public final class DayDateBinding extends DayDateBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.textDayOfWeek, 1);
    sViewsWithIds.put(R.id.textDate, 2);
  }

  public DayDateBinding(@NonNull final View root) {
    // The 3 slots are the root at 0, textDayOfWeek at 1 and textDate at 2.
    this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
  }

  private DayDateBinding(@NonNull final View rootView, @NonNull final Object[] bindings) {
    // bindings[2], the date view, comes first because the base takes dateText before
    // dayOfWeekText.
    super(null, rootView, (TextView) bindings[2] , (TextView) bindings[1] );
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
