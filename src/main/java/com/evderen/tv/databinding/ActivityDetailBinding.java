/*
 * Binds the views of the activity_detail layout to final, non-null fields, so callers reach each
 * child without their own lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up every required child by ID and builds the instance only when all 27 are
 * found. A missing child stops bind at that ID and raises a NullPointerException naming it, so a
 * layout change that removes or renames one of these IDs fails at binding time. The root view must
 * be a ConstraintLayout, because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

/**
 * Implements ViewBinding, whose getRoot contract returns the inflated root.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; private, unlike the child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child fields are public and final, set once by the constructor and never reassigned, so a
   * binding keeps pointing at the views of the hierarchy it was built from.
   */
  @NonNull
  public final TextView btnAddWatchlist;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnMoreEpisodes;

  @NonNull
  public final TextView btnPlayNow;

  @NonNull
  public final TextView btnRemoveContinue;

  @NonNull
  public final TextView btnWatchDubbed;

  @NonNull
  public final TextView btnWatchSubbed;

  @NonNull
  public final CardView cvDetailPoster;

  /**
   * A ConstraintLayout Guideline is also a View, so it is looked up and held like the others.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final ImageView ivDetailBackdrop;

  @NonNull
  public final ImageView ivDetailMask;

  @NonNull
  public final ImageView ivDetailPoster;

  @NonNull
  public final ImageView ivDotFormat;

  @NonNull
  public final LinearLayout layoutActionButtons;

  @NonNull
  public final LinearLayout layoutDetailMeta;

  @NonNull
  public final ProgressBar pbRelatedLoading;

  @NonNull
  public final TextView tvDetailFormat;

  @NonNull
  public final TextView tvDetailGenres;

  @NonNull
  public final TextView tvDetailOverview;

  @NonNull
  public final TextView tvDetailRating;

  @NonNull
  public final TextView tvDetailScore;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvDetailYear;

  @NonNull
  public final TextView tvNoRelatedAnime;

  @NonNull
  public final TextView tvRelatedHeader;

  /**
   * Typed as Leanback's HorizontalGridView, so callers get its grid API without casting.
   */
  @NonNull
  public final HorizontalGridView vgvRelatedAnime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddWatchlist, @NonNull FrameLayout btnBack,
      @NonNull TextView btnMoreEpisodes, @NonNull TextView btnPlayNow,
      @NonNull TextView btnRemoveContinue, @NonNull TextView btnWatchDubbed,
      @NonNull TextView btnWatchSubbed, @NonNull CardView cvDetailPoster,
      @NonNull Guideline guideLine, @NonNull ImageView ivBackIcon,
      @NonNull ImageView ivDetailBackdrop, @NonNull ImageView ivDetailMask,
      @NonNull ImageView ivDetailPoster, @NonNull ImageView ivDotFormat,
      @NonNull LinearLayout layoutActionButtons, @NonNull LinearLayout layoutDetailMeta,
      @NonNull ProgressBar pbRelatedLoading, @NonNull TextView tvDetailFormat,
      @NonNull TextView tvDetailGenres, @NonNull TextView tvDetailOverview,
      @NonNull TextView tvDetailRating, @NonNull TextView tvDetailScore,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvDetailYear,
      @NonNull TextView tvNoRelatedAnime, @NonNull TextView tvRelatedHeader,
      @NonNull HorizontalGridView vgvRelatedAnime) {
    this.rootView = rootView;
    this.btnAddWatchlist = btnAddWatchlist;
    this.btnBack = btnBack;
    this.btnMoreEpisodes = btnMoreEpisodes;
    this.btnPlayNow = btnPlayNow;
    this.btnRemoveContinue = btnRemoveContinue;
    this.btnWatchDubbed = btnWatchDubbed;
    this.btnWatchSubbed = btnWatchSubbed;
    this.cvDetailPoster = cvDetailPoster;
    this.guideLine = guideLine;
    this.ivBackIcon = ivBackIcon;
    this.ivDetailBackdrop = ivDetailBackdrop;
    this.ivDetailMask = ivDetailMask;
    this.ivDetailPoster = ivDetailPoster;
    this.ivDotFormat = ivDotFormat;
    this.layoutActionButtons = layoutActionButtons;
    this.layoutDetailMeta = layoutDetailMeta;
    this.pbRelatedLoading = pbRelatedLoading;
    this.tvDetailFormat = tvDetailFormat;
    this.tvDetailGenres = tvDetailGenres;
    this.tvDetailOverview = tvDetailOverview;
    this.tvDetailRating = tvDetailRating;
    this.tvDetailScore = tvDetailScore;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDetailYear = tvDetailYear;
    this.tvNoRelatedAnime = tvNoRelatedAnime;
    this.tvRelatedHeader = tvRelatedHeader;
    this.vgvRelatedAnime = vgvRelatedAnime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, whether or not it was attached to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent can supply layout params without
    // attaching, then attaches by hand below. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block: every lookup assigns id before searching, so a break leaves id set to the
    // first missing view and skips the return, jumping to the error code below.
    missingId: {
      id = R.id.btn_add_watchlist;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches.
      TextView btnAddWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWatchlist == null) {
        break missingId;
      }

      // Example: if btn_add_watchlist is found but btn_back is not, the break happens here with id
      // equal to R.id.btn_back, and the remaining 25 lookups never run.
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more_episodes;
      TextView btnMoreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreEpisodes == null) {
        break missingId;
      }

      id = R.id.btn_play_now;
      TextView btnPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNow == null) {
        break missingId;
      }

      id = R.id.btn_remove_continue;
      TextView btnRemoveContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveContinue == null) {
        break missingId;
      }

      id = R.id.btn_watch_dubbed;
      TextView btnWatchDubbed = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchDubbed == null) {
        break missingId;
      }

      id = R.id.btn_watch_subbed;
      TextView btnWatchSubbed = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchSubbed == null) {
        break missingId;
      }

      id = R.id.cv_detail_poster;
      CardView cvDetailPoster = ViewBindings.findChildViewById(rootView, id);
      if (cvDetailPoster == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_backdrop;
      ImageView ivDetailBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBackdrop == null) {
        break missingId;
      }

      id = R.id.iv_detail_mask;
      ImageView ivDetailMask = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailMask == null) {
        break missingId;
      }

      id = R.id.iv_detail_poster;
      ImageView ivDetailPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPoster == null) {
        break missingId;
      }

      id = R.id.iv_dot_format;
      ImageView ivDotFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivDotFormat == null) {
        break missingId;
      }

      id = R.id.layout_action_buttons;
      LinearLayout layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.layout_detail_meta;
      LinearLayout layoutDetailMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailMeta == null) {
        break missingId;
      }

      // The progress bar and grid are looked up like any other view; no visibility or state is set
      // here, because the binding only holds references.
      id = R.id.pb_related_loading;
      ProgressBar pbRelatedLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbRelatedLoading == null) {
        break missingId;
      }

      id = R.id.tv_detail_format;
      TextView tvDetailFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFormat == null) {
        break missingId;
      }

      id = R.id.tv_detail_genres;
      TextView tvDetailGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailGenres == null) {
        break missingId;
      }

      id = R.id.tv_detail_overview;
      TextView tvDetailOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailOverview == null) {
        break missingId;
      }

      id = R.id.tv_detail_rating;
      TextView tvDetailRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRating == null) {
        break missingId;
      }

      id = R.id.tv_detail_score;
      TextView tvDetailScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailScore == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail_year;
      TextView tvDetailYear = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailYear == null) {
        break missingId;
      }

      id = R.id.tv_no_related_anime;
      TextView tvNoRelatedAnime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRelatedAnime == null) {
        break missingId;
      }

      id = R.id.tv_related_header;
      TextView tvRelatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedHeader == null) {
        break missingId;
      }

      id = R.id.vgv_related_anime;
      HorizontalGridView vgvRelatedAnime = ViewBindings.findChildViewById(rootView, id);
      if (vgvRelatedAnime == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityDetailBinding((ConstraintLayout) rootView, btnAddWatchlist, btnBack,
          btnMoreEpisodes, btnPlayNow, btnRemoveContinue, btnWatchDubbed, btnWatchSubbed,
          cvDetailPoster, guideLine, ivBackIcon, ivDetailBackdrop, ivDetailMask, ivDetailPoster,
          ivDotFormat, layoutActionButtons, layoutDetailMeta, pbRelatedLoading, tvDetailFormat,
          tvDetailGenres, tvDetailOverview, tvDetailRating, tvDetailScore, tvDetailTitle,
          tvDetailYear, tvNoRelatedAnime, tvRelatedHeader, vgvRelatedAnime);
    }
    // getResourceName turns the numeric ID into its full resource name (package:type/entry) for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, for example one ending in
    // "id/btn_back" in the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
