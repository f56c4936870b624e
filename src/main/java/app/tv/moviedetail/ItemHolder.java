/*
 * A view holder that keeps the shimmer binding it was built from and the ShimmerAdapter that owns
 * it, and passes the binding's root view up as its item view.
 */
package app.tv.moviedetail;

import app.databinding.ShimmerMovieBaseBinding;

import lists.BaseViewHolder;

public final class ItemHolder extends BaseViewHolder {
    public static final int DEFAULT_FLAGS;
    public final ShimmerAdapter parent;

    public final ShimmerMovieBaseBinding source;

    static {
        DEFAULT_FLAGS = 0;
    }

    public ItemHolder(ShimmerAdapter shimmerAdapter, ShimmerMovieBaseBinding shimmerMovieBaseBinding) {
        super(shimmerMovieBaseBinding.root);
        this.parent = shimmerAdapter;
        this.source = shimmerMovieBaseBinding;
    }
}
