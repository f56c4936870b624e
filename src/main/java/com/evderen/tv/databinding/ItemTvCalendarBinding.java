/*
 * Holds typed references to the thirteen views of the item_tv_calendar layout, so callers can
 * reach them without their own id lookups. Inflate builds the view tree from that layout and hands
 * its root to bind. Bind looks up each required child by id and builds the holder only once every
 * lookup has returned non-null. Otherwise it throws with the resource name of the first missing
 * id. The root is exposed through getRoot, and also through layoutCalendarItem, because the
 * layout's root carries that id.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ItemTvCalendarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as layoutCalendarItem, since bind
   * passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardMoviePoster;

  @NonNull
  public final ImageView imageMovie;

  @NonNull
  public final ImageView imageStar;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it can never be
   * missing.
   */
  @NonNull
  public final ConstraintLayout layoutCalendarItem;

  @NonNull
  public final LinearLayout layoutEpisode;

  @NonNull
  public final TextView textEpisode;

  @NonNull
  public final TextView textMovieName;

  @NonNull
  public final TextView textQuality;

  @NonNull
  public final TextView textRating;

  @NonNull
  public final TextView textRatingType;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewPosterFocusBorder;

  private ItemTvCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardMoviePoster, @NonNull ImageView imageMovie,
      @NonNull ImageView imageStar, @NonNull ConstraintLayout layoutCalendarItem,
      @NonNull LinearLayout layoutEpisode, @NonNull TextView textEpisode,
      @NonNull TextView textMovieName, @NonNull TextView textQuality, @NonNull TextView textRating,
      @NonNull TextView textRatingType, @NonNull View viewDot,
      @NonNull View viewPosterFocusBorder) {
    this.rootView = rootView;
    this.cardMoviePoster = cardMoviePoster;
    this.imageMovie = imageMovie;
    this.imageStar = imageStar;
    this.layoutCalendarItem = layoutCalendarItem;
    this.layoutEpisode = layoutEpisode;
    this.textEpisode = textEpisode;
    this.textMovieName = textMovieName;
    this.textQuality = textQuality;
    this.textRating = textRating;
    this.textRatingType = textRatingType;
    this.viewDot = viewDot;
    this.viewPosterFocusBorder = viewPosterFocusBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_*
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root rather than the parent.
    // The parent is still passed so that it supplies layout params. Attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.item_tv_calendar, parent, false);
    // Precondition: a null parent with attachToParent true reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id in the inflated layout makes this throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static ItemTvCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id it tried.
    // Only reaching the return inside the block skips the throw below.
    missingId: {
      id = R.id.cardMoviePoster;
      FrameLayout cardMoviePoster = ViewBindings.findChildViewById(rootView, id);
      if (cardMoviePoster == null) {
        break missingId;
      }

      id = R.id.imageMovie;
      ImageView imageMovie = ViewBindings.findChildViewById(rootView, id);
      if (imageMovie == null) {
        break missingId;
      }

      id = R.id.imageStar;
      ImageView imageStar = ViewBindings.findChildViewById(rootView, id);
      if (imageStar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. There is no id
      // to report here, because a cast cannot break out of the block.
      ConstraintLayout layoutCalendarItem = (ConstraintLayout) rootView;

      id = R.id.layoutEpisode;
      LinearLayout layoutEpisode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisode == null) {
        break missingId;
      }

      id = R.id.textEpisode;
      TextView textEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textEpisode == null) {
        break missingId;
      }

      id = R.id.textMovieName;
      TextView textMovieName = ViewBindings.findChildViewById(rootView, id);
      if (textMovieName == null) {
        break missingId;
      }

      id = R.id.textQuality;
      TextView textQuality = ViewBindings.findChildViewById(rootView, id);
      if (textQuality == null) {
        break missingId;
      }

      id = R.id.textRating;
      TextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.textRatingType;
      TextView textRatingType = ViewBindings.findChildViewById(rootView, id);
      if (textRatingType == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.viewPosterFocusBorder;
      View viewPosterFocusBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewPosterFocusBorder == null) {
        break missingId;
      }

      return new ItemTvCalendarBinding((ConstraintLayout) rootView, cardMoviePoster, imageMovie,
          imageStar, layoutCalendarItem, layoutEpisode, textEpisode, textMovieName, textQuality,
          textRating, textRatingType, viewDot, viewPosterFocusBorder);
    }
    // Lookups stop at the first null, so only one id is reported. For example, if both imageMovie
    // and textRating are absent, the order above breaks at imageMovie and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
