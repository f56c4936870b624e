/*
 * Binds the hero banner section. ActivityMainBinding binds it from its include_hero_banner view,
 * and inflate can also create it on its own. bind resolves the poster card and images, the title,
 * year, genre, synopsis and rating texts, a RecyclerView of cards, and two sets of
 * continue-watching views, each with a layout, image, progress bar and text. One of those sets is
 * named with a Hero suffix. The root FrameLayout is stored both as rootView and as heroContainer,
 * and lookups stop at the first missing ID with a NullPointerException.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class HeroBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardHeroPoster;

  /**
   * The same object as the root view, not a separate child container.
   */
  @NonNull
  public final FrameLayout heroContainer;

  @NonNull
  public final ImageView imageContinueWatchInfo;

  @NonNull
  public final ImageView imageContinueWatchInfoHero;

  @NonNull
  public final ImageView ivHeroBackdrop;

  @NonNull
  public final ImageView ivHeroPoster;

  /**
   * This set and the matching set with the Hero suffix below are distinct views with separate IDs,
   * and each must exist for binding to succeed.
   */
  @NonNull
  public final LinearLayout layoutContinueWatchInfo;

  @NonNull
  public final LinearLayout layoutContinueWatchInfoHero;

  @NonNull
  public final LinearLayout layoutHeroInfo;

  @NonNull
  public final ProgressBar progressContinueWatch;

  @NonNull
  public final ProgressBar progressContinueWatchHero;

  @NonNull
  public final RecyclerView rvHeroCards;

  @NonNull
  public final TextView textContinueWatchInfo;

  @NonNull
  public final TextView textContinueWatchInfoHero;

  @NonNull
  public final TextView tvHeroGenres;

  @NonNull
  public final TextView tvHeroSynopsis;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvHeroYear;

  @NonNull
  public final TextView tvTagRating;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private HeroBannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView cardHeroPoster,
      @NonNull FrameLayout heroContainer, @NonNull ImageView imageContinueWatchInfo,
      @NonNull ImageView imageContinueWatchInfoHero, @NonNull ImageView ivHeroBackdrop,
      @NonNull ImageView ivHeroPoster, @NonNull LinearLayout layoutContinueWatchInfo,
      @NonNull LinearLayout layoutContinueWatchInfoHero, @NonNull LinearLayout layoutHeroInfo,
      @NonNull ProgressBar progressContinueWatch, @NonNull ProgressBar progressContinueWatchHero,
      @NonNull RecyclerView rvHeroCards, @NonNull TextView textContinueWatchInfo,
      @NonNull TextView textContinueWatchInfoHero, @NonNull TextView tvHeroGenres,
      @NonNull TextView tvHeroSynopsis, @NonNull TextView tvHeroTitle, @NonNull TextView tvHeroYear,
      @NonNull TextView tvTagRating) {
    this.rootView = rootView;
    this.cardHeroPoster = cardHeroPoster;
    this.heroContainer = heroContainer;
    this.imageContinueWatchInfo = imageContinueWatchInfo;
    this.imageContinueWatchInfoHero = imageContinueWatchInfoHero;
    this.ivHeroBackdrop = ivHeroBackdrop;
    this.ivHeroPoster = ivHeroPoster;
    this.layoutContinueWatchInfo = layoutContinueWatchInfo;
    this.layoutContinueWatchInfoHero = layoutContinueWatchInfoHero;
    this.layoutHeroInfo = layoutHeroInfo;
    this.progressContinueWatch = progressContinueWatch;
    this.progressContinueWatchHero = progressContinueWatchHero;
    this.rvHeroCards = rvHeroCards;
    this.textContinueWatchInfo = textContinueWatchInfo;
    this.textContinueWatchInfoHero = textContinueWatchInfoHero;
    this.tvHeroGenres = tvHeroGenres;
    this.tvHeroSynopsis = tvHeroSynopsis;
    this.tvHeroTitle = tvHeroTitle;
    this.tvHeroYear = tvHeroYear;
    this.tvTagRating = tvTagRating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When attachToParent is
    // true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.hero_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroBannerLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // The first null lookup in this order decides which ID is reported. If card_hero_poster and
    // both continue-watch images exist but iv_hero_backdrop does not, the message names
    // iv_hero_backdrop and the later views are never checked.
    missingId: {
      id = R.id.card_hero_poster;
      CardView cardHeroPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardHeroPoster == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only
      // descendants. The cast throws ClassCastException when the bound view, including the include
      // passed in by ActivityMainBinding, is not a FrameLayout.
      FrameLayout heroContainer = (FrameLayout) rootView;

      id = R.id.imageContinueWatchInfo;
      ImageView imageContinueWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageContinueWatchInfo == null) {
        break missingId;
      }

      // Plain and Hero variants are looked up separately, so a layout that has only one set fails
      // at the first missing member of the other, here imageContinueWatchInfoHero.
      id = R.id.imageContinueWatchInfoHero;
      ImageView imageContinueWatchInfoHero = ViewBindings.findChildViewById(rootView, id);
      if (imageContinueWatchInfoHero == null) {
        break missingId;
      }

      id = R.id.iv_hero_backdrop;
      ImageView ivHeroBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_hero_poster;
      ImageView ivHeroPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroPoster == null) {
        break missingId;
      }

      id = R.id.layout_continue_watch_info;
      LinearLayout layoutContinueWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinueWatchInfo == null) {
        break missingId;
      }

      id = R.id.layout_continue_watch_info_hero;
      LinearLayout layoutContinueWatchInfoHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinueWatchInfoHero == null) {
        break missingId;
      }

      id = R.id.layout_hero_info;
      LinearLayout layoutHeroInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeroInfo == null) {
        break missingId;
      }

      id = R.id.progressContinueWatch;
      ProgressBar progressContinueWatch = ViewBindings.findChildViewById(rootView, id);
      if (progressContinueWatch == null) {
        break missingId;
      }

      id = R.id.progressContinueWatchHero;
      ProgressBar progressContinueWatchHero = ViewBindings.findChildViewById(rootView, id);
      if (progressContinueWatchHero == null) {
        break missingId;
      }

      // Only the RecyclerView itself is resolved here; its adapter and layout manager are not
      // touched by this binding.
      id = R.id.rv_hero_cards;
      RecyclerView rvHeroCards = ViewBindings.findChildViewById(rootView, id);
      if (rvHeroCards == null) {
        break missingId;
      }

      id = R.id.textContinueWatchInfo;
      TextView textContinueWatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (textContinueWatchInfo == null) {
        break missingId;
      }

      id = R.id.textContinueWatchInfoHero;
      TextView textContinueWatchInfoHero = ViewBindings.findChildViewById(rootView, id);
      if (textContinueWatchInfoHero == null) {
        break missingId;
      }

      id = R.id.tv_hero_genres;
      TextView tvHeroGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroGenres == null) {
        break missingId;
      }

      id = R.id.tv_hero_synopsis;
      TextView tvHeroSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_hero_title;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tv_hero_year;
      TextView tvHeroYear = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroYear == null) {
        break missingId;
      }

      id = R.id.tv_tag_rating;
      TextView tvTagRating = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRating == null) {
        break missingId;
      }

      // The first and third arguments are the same root object, so getRoot() and heroContainer
      // return one FrameLayout.
      return new HeroBannerLayoutBinding((FrameLayout) rootView, cardHeroPoster, heroContainer,
          imageContinueWatchInfo, imageContinueWatchInfoHero, ivHeroBackdrop, ivHeroPoster,
          layoutContinueWatchInfo, layoutContinueWatchInfoHero, layoutHeroInfo,
          progressContinueWatch, progressContinueWatchHero, rvHeroCards, textContinueWatchInfo,
          textContinueWatchInfoHero, tvHeroGenres, tvHeroSynopsis, tvHeroTitle, tvHeroYear,
          tvTagRating);
    }
    // Reached only through break, so id holds the failed ID; getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
