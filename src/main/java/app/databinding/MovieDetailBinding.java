/*
 * Binds the movie detail screen. mapBindings fills a 17-slot array from the view tree, and
 * thirteen of those views go to the superclass constructor. The guideline, continue-watch image
 * and mask image are cast only so that a wrong view type fails at construction. The binding then
 * tags its root with itself and requests a first rebind. No expressions are bound, so
 * executeBindings just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.evderen.android.tv.R;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import androidx.databinding.ViewDataBinding;

public final class MovieDetailBinding extends MovieBinding {
  /**
   * Covers slots 1 to 16 by view id. Slot 0 is the root, which is why mapBindings is asked for 17.
   */
  public static final SparseIntArray viewsWithIds;

  public long mDirtyFlags = -1L;

  public MovieDetailBinding(View root) {
    this(root, ViewDataBinding.mapBindings(root, 17, null, viewsWithIds));
  }

  private MovieDetailBinding(View root, Object[] bindings) {
    // Argument order differs from slot order. For example, the continue-watch group is slot 16 yet
    // comes first, and the text views run 14, 9, 10, 11, 7, 6, 8. Any change to the map means
    // rechecking this call.
    super(null, root, (Group) bindings[16], (ImageView) bindings[1], (ImageView) bindings[3],
        (LinearLayout) bindings[5], (ProgressBar) bindings[15], (DpadRecyclerView) bindings[12],
        (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
        (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[8]);
    // Type checks for views the base binding does not keep
    Guideline guideLine = (Guideline) bindings[4];
    ImageView continueWatchImage = (ImageView) bindings[13];
    ImageView maskImage = (ImageView) bindings[2];
    ConstraintLayout bindingInstance0 = (ConstraintLayout) bindings[0];
    bindingInstance0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets mDirtyFlags to 1 and calls requestRebind, which schedules executeBindings.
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
    MovieDetailBinding.viewsWithIds.put(R.id.imageBackdropMovie, 1);
    MovieDetailBinding.viewsWithIds.put(R.id.imageMask, 2);
    MovieDetailBinding.viewsWithIds.put(R.id.imagePoster, 3);
    MovieDetailBinding.viewsWithIds.put(R.id.guideLine, 4);
    MovieDetailBinding.viewsWithIds.put(R.id.layoutMovieInfo, 5);
    MovieDetailBinding.viewsWithIds.put(R.id.textRatingType, 6);
    MovieDetailBinding.viewsWithIds.put(R.id.textQuality, 7);
    MovieDetailBinding.viewsWithIds.put(R.id.textYear, 8);
    MovieDetailBinding.viewsWithIds.put(R.id.textGenres, 9);
    MovieDetailBinding.viewsWithIds.put(R.id.textMovieName, 10);
    MovieDetailBinding.viewsWithIds.put(R.id.textOverview, 11);
    MovieDetailBinding.viewsWithIds.put(R.id.recyclerMovie, 12);
    MovieDetailBinding.viewsWithIds.put(R.id.imageContinueWatchInfo, 13);
    MovieDetailBinding.viewsWithIds.put(R.id.textContinueWatchInfo, 14);
    MovieDetailBinding.viewsWithIds.put(R.id.progressContinueWatch, 15);
    MovieDetailBinding.viewsWithIds.put(R.id.groupContinueWatchInfo, 16);
  }
}
