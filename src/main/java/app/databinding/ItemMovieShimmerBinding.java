/*
 * Binds a movie-details layout that contains three included copies of item_movie_shimmer. Static
 * setup records where the includes sit and which ids fill which of the 28 slots. The constructor
 * fills those slots with mapBindings, passes the views to BindingBase and stores the three
 * included EmptyBinding objects with links back to this binding. invalidateAll, executeBindings,
 * hasPendingBindings and setLifecycleOwner then act on this binding and on shimmerOne, shimmerTwo
 * and shimmerThree in turn, so the included copies follow the outer binding's dirty state and
 * lifecycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.CustomButton;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.databinding.ViewDataBinding;

public final class ItemMovieShimmerBinding extends BindingBase {
  /**
   * 28 is the slot count for this layout, the same size given to mapBindings.
   */
  @NonNull
  public static final IncludedLayouts mIncludes = new IncludedLayouts(28);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  @Nullable
  public final EmptyBinding shimmerOne;

  @Nullable
  public final EmptyBinding shimmerThree;

  @Nullable
  public final EmptyBinding shimmerTwo;

  static {
    // The three arrays line up by position: the include names, the slots 2, 3 and 4 where their
    // bindings land, and the layout each one inflates.
    String[] itemMovieShimmer = new String[] {"item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer"};
    int[] itemMovieShimmer1 = new int[] {2, 3, 4};
    int[] itemMovieShimmer2 = new int[] {R.layout.item_movie_shimmer, R.layout.item_movie_shimmer, R.layout.item_movie_shimmer};
    // The first argument 1 is the slot of the view that holds the includes, the LinearLayout at
    // bindings[1]; for example, shimmerTwo is the item_movie_shimmer binding placed in slot 3.
    mIncludes.setIncludes(1, itemMovieShimmer1, itemMovieShimmer2, itemMovieShimmer);
  }

  static {
    // Ids take slots 5 to 27, after the root, the include container and the three includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageBackdropMovie, 5);
    sViewsWithIds.put(R.id.imageMask, 6);
    sViewsWithIds.put(R.id.imagePoster, 7);
    sViewsWithIds.put(R.id.imageBack, 8);
    sViewsWithIds.put(R.id.layoutMovieInfo, 9);
    sViewsWithIds.put(R.id.textRatingType, 10);
    sViewsWithIds.put(R.id.textQuality, 11);
    sViewsWithIds.put(R.id.textRating, 12);
    sViewsWithIds.put(R.id.imageDot, 13);
    sViewsWithIds.put(R.id.textYear, 14);
    sViewsWithIds.put(R.id.guideLine, 15);
    sViewsWithIds.put(R.id.textMovieName, 16);
    sViewsWithIds.put(R.id.textOverview, 17);
    sViewsWithIds.put(R.id.textGenres, 18);
    sViewsWithIds.put(R.id.buttonPlayNow, 19);
    sViewsWithIds.put(R.id.buttonMoreEpisode, 20);
    sViewsWithIds.put(R.id.buttonDub, 21);
    sViewsWithIds.put(R.id.buttonSub, 22);
    sViewsWithIds.put(R.id.buttonAddToWatchList, 23);
    sViewsWithIds.put(R.id.buttonRemoveFromContinue, 24);
    sViewsWithIds.put(R.id.textRelate, 25);
    sViewsWithIds.put(R.id.recyclerRelate, 26);
    sViewsWithIds.put(R.id.layoutMovieShimmer, 27);
  }

  public ItemMovieShimmerBinding(@NonNull final View root) {
    this(root, ViewDataBinding.mapBindings(root, 28, mIncludes, sViewsWithIds));
  }

  private ItemMovieShimmerBinding(@NonNull final View rootView,
      @NonNull final Object[] bindings) {
    // Each slot is cast to its view type and passed in the base constructor's parameter order,
    // starting with the button mapped from R.id.buttonAddToWatchList at slot 23.
    super(null, rootView, (CustomButton) bindings[23] , (CustomButton) bindings[21] , (CustomButton) bindings[20] , (CustomButton) bindings[19] , (CustomButton) bindings[24] , (CustomButton) bindings[22] , (ImageView) bindings[8] , (ImageView) bindings[5] , (ImageView) bindings[7] , (ShimmerFrameLayout) bindings[27] , (HorizontalGridView) bindings[26] , (TextView) bindings[18] , (TextView) bindings[16] , (TextView) bindings[17] , (TextView) bindings[11] , (TextView) bindings[12] , (TextView) bindings[10] , (TextView) bindings[14] );
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Each included binding that is present gets this binding as its container.
    shimmerOne = (EmptyBinding) bindings[2] ;
    if (shimmerOne != null) {
      shimmerOne.containingBinding = this;
    }
    shimmerTwo = (EmptyBinding) bindings[3] ;
    if (shimmerTwo != null) {
      shimmerTwo.containingBinding = this;
    }
    shimmerThree = (EmptyBinding) bindings[4] ;
    if (shimmerThree != null) {
      shimmerThree.containingBinding = this;
    }
    rootView.setTag(R.id.dataBinding, this);
    // This must run after the three included bindings are assigned, because invalidateAll() calls into each
    // of them.
    invalidateAll();
  }

  // Clears the dirty flags and runs the included bindings.
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
    // The included bindings run after this binding's flags are cleared, in the order one, two,
    // three, so one pass updates the whole layout.
    executeBindingsOn(shimmerOne);
    executeBindingsOn(shimmerTwo);
    executeBindingsOn(shimmerThree);
  }

  // Tells whether this or any included binding still has changes to apply.
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The includes are checked only when this binding's own flags are 0; for example, if
    // shimmerTwo is pending, the method returns true without asking shimmerThree.
    if (shimmerOne.hasPendingBindings()) {
      return true;
    }
    if (shimmerTwo.hasPendingBindings()) {
      return true;
    }
    if (shimmerThree.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  // Marks this and the included bindings dirty, then calls requestRebind().
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // The includes are invalidated before requestRebind, so the rebind scheduled for this binding
    // finds them dirty too.
    shimmerOne.invalidateAll();
    shimmerTwo.invalidateAll();
    shimmerThree.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    // The owner goes to the base first and then to each include, so all four bindings observe
    // under the same lifecycle.
    super.setLifecycleOwner(owner);
    shimmerOne.setLifecycleOwner(owner);
    shimmerTwo.setLifecycleOwner(owner);
    shimmerThree.setLifecycleOwner(owner);
  }
}
