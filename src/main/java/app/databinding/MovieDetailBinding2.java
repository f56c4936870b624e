/*
 * Binds the movie detail loading skeleton. A ShimmerFrameLayout root at slot 0 wraps a
 * LinearLayout at slot 1, which includes nine item_movie_shimmer layouts mapped as child
 * EmptyBinding objects in slots 2 to 10; slots 11 to 19 come from the id map. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each act on this binding first and
 * then on all nine children in order. This binding keeps its own pending state in one long flag
 * guarded by its monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class MovieDetailBinding2 extends ShimmerLayoutBinding {

    /**
     * Tells mapBindings which slots hold included layouts rather than plain views; it is built
     * once in the static block and shared by every instance.
     */
    public static final IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots 11 to 19 for the views outside the includes.
     */
    public static final SparseIntArray movieDetailViewIds;
    /**
     * One child binding per included shimmer item; this binding drives their invalidation,
     * execution and lifecycle owner.
     */
    public final EmptyBinding shimmerItem1;
    public final EmptyBinding shimmerItem2;
    public final EmptyBinding shimmerItem3;
    public final EmptyBinding shimmerItem4;
    public final EmptyBinding shimmerItem5;
    public final EmptyBinding shimmerItem6;
    public final EmptyBinding shimmerItem7;
    public final EmptyBinding shimmerItem8;
    public final EmptyBinding shimmerItem9;
    public long movieDetailDirtyFlags;

    public MovieDetailBinding2(View view) {
        // The slot count of 20 must cover the highest index used, which is 19; the includes table
        // and the id map together decide what fills each slot.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 20, INCLUDES, movieDetailViewIds));
    }

    private MovieDetailBinding2(View view, Object[] bindings) {
        // Slot 1 (the LinearLayout) and slot 0 (the ShimmerFrameLayout root) are passed in reverse
        // slot order to match the base constructor.
        super(null, view, (LinearLayout) bindings[1], (ShimmerFrameLayout) bindings[0]);
        movieDetailDirtyFlags = -1;
        final Guideline guideLine = (Guideline) bindings[13];
        final Guideline guideLine2 = (Guideline) bindings[14];
        final ImageView imageBackdropMovie = (ImageView) bindings[11];
        final ImageView imageMask = (ImageView) bindings[12];
        final View layoutMovieInfo = (View) bindings[16];
        final View textMovieName = (View) bindings[15];
        final View textOverview = (View) bindings[17];
        final View textShimmerTitle = (View) bindings[19];
        final View viewShimmerRecyclerMovie = (View) bindings[18];
        this.linearLayout.setTag((Object) null);
        // Each included slot holds a binding rather than a View, and the child is linked back to
        // this binding through its containingBinding field. The null check skips a slot that
        // mapBindings did not fill.
        this.shimmerItem1 = (EmptyBinding) bindings[2];
        if (this.shimmerItem1 != null) {
            this.shimmerItem1.containingBinding = this;
        }
        this.shimmerItem2 = (EmptyBinding) bindings[3];
        if (this.shimmerItem2 != null) {
            this.shimmerItem2.containingBinding = this;
        }
        this.shimmerItem3 = (EmptyBinding) bindings[4];
        if (this.shimmerItem3 != null) {
            this.shimmerItem3.containingBinding = this;
        }
        this.shimmerItem4 = (EmptyBinding) bindings[5];
        if (this.shimmerItem4 != null) {
            this.shimmerItem4.containingBinding = this;
        }
        this.shimmerItem5 = (EmptyBinding) bindings[6];
        if (this.shimmerItem5 != null) {
            this.shimmerItem5.containingBinding = this;
        }
        this.shimmerItem6 = (EmptyBinding) bindings[7];
        if (this.shimmerItem6 != null) {
            this.shimmerItem6.containingBinding = this;
        }
        this.shimmerItem7 = (EmptyBinding) bindings[8];
        if (this.shimmerItem7 != null) {
            this.shimmerItem7.containingBinding = this;
        }
        this.shimmerItem8 = (EmptyBinding) bindings[9];
        if (this.shimmerItem8 != null) {
            this.shimmerItem8.containingBinding = this;
        }
        this.shimmerItem9 = (EmptyBinding) bindings[10];
        if (this.shimmerItem9 != null) {
            this.shimmerItem9.containingBinding = this;
        }
        // shimmerLayout is the root from slot 0; its tag is cleared only after mapping has already
        // run.
        this.shimmerLayout.setTag((Object) null);
        view.setTag(com.evderen.android.tv.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears its own flag under the lock, then lets each child run its pending bindings
        // outside that lock, so this monitor is never held while a child does its work.
        synchronized(this) {
            movieDetailDirtyFlags = 0L;
        }
        this.shimmerItem1.executePendingBindings();
        this.shimmerItem2.executePendingBindings();
        this.shimmerItem3.executePendingBindings();
        this.shimmerItem4.executePendingBindings();
        this.shimmerItem5.executePendingBindings();
        this.shimmerItem6.executePendingBindings();
        this.shimmerItem7.executePendingBindings();
        this.shimmerItem8.executePendingBindings();
        this.shimmerItem9.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true at the first dirty source it finds: first this binding's flag, checked
        // under the lock, then the children from item 1 to 9. Example: if only shimmerItem7 is
        // dirty, items 1 to 6 are asked, item 7 answers true, and items 8 and 9 are never asked.
        // It returns false only when all ten are clean.
        synchronized(this) {
            if (movieDetailDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.shimmerItem1.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem2.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem3.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem4.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem5.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem6.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem7.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem8.hasPendingBindings()) {
            return true;
        }
        if (this.shimmerItem9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Marks this binding and then every child dirty before this binding requests its own
        // rebind.
        synchronized(this) {
            movieDetailDirtyFlags = 1L;
        }
        this.shimmerItem1.invalidateAll();
        this.shimmerItem2.invalidateAll();
        this.shimmerItem3.invalidateAll();
        this.shimmerItem4.invalidateAll();
        this.shimmerItem5.invalidateAll();
        this.shimmerItem6.invalidateAll();
        this.shimmerItem7.invalidateAll();
        this.shimmerItem8.invalidateAll();
        this.shimmerItem9.invalidateAll();

        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passes the owner to the base first and then to each child, so the included shimmer items
        // follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem1.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem2.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem3.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem4.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem5.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem6.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem7.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem8.setLifecycleOwner(lifecycleOwner);
        this.shimmerItem9.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Sized to the same 20 slots that are passed to mapBindings.
        INCLUDES = new IncludedLayouts(20);
        // Nine shimmer placeholder items included at binding slots 2..10 of the container at slot 1
        final String[] includedLayouts = { "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer", "item_movie_shimmer" };
        // Index 1 is the slot of the including LinearLayout. The three arrays are parallel: the
        // nth slot, layout id and layout name describe the same include, so each array must have
        // nine entries.
        INCLUDES.setIncludes(1, new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10 }, new int[] { com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer, com.evderen.android.tv.R.layout.item_movie_shimmer }, includedLayouts);

        movieDetailViewIds = new SparseIntArray();
        movieDetailViewIds.put(com.evderen.android.tv.R.id.imageBackdropMovie, 11);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.imageMask, 12);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.guideLine, 13);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.guideLine1, 14);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.textMovieName, 15);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.layoutMovieInfo, 16);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.textOverview, 17);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.viewShimmerRecyclerMovie, 18);
        movieDetailViewIds.put(com.evderen.android.tv.R.id.textShimmerTitle, 19);
    }

}
