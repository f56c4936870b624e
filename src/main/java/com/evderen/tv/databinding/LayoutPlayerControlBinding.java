/*
 * Wraps the player controls layout so callers reach each child view through a typed final field
 * instead of repeated ID lookups. Either inflate overload builds the view tree from
 * R.layout.layout_player_control and hands its root to bind. bind finds every required child,
 * checks that each one is present, and passes them all to the private constructor. bind can also
 * be called directly on a tree inflated elsewhere. The object only holds references to one tree,
 * and getRoot returns that tree's top view.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutPlayerControlBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; playControllerView holds this same object,
   * because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundSeek;

  @NonNull
  public final ImageView buttonAudioTrack;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView buttonEpisode;

  @NonNull
  public final LinearLayout buttonNextEpisode;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView buttonSettings;

  @NonNull
  public final ImageView buttonSubtitle;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView imageNextEpisode;

  @NonNull
  public final ConstraintLayout layoutBottomControls;

  @NonNull
  public final ConstraintLayout layoutTopControls;

  @NonNull
  public final LinearLayout layoutTopRightActions;

  /**
   * Not filled by a child lookup: bind stores the root itself here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout playControllerView;

  @NonNull
  public final TextView textEpisodeName;

  @NonNull
  public final TextView textMovieName;

  @NonNull
  public final TextView textNextEpisode;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor just stores them.
   */
  private LayoutPlayerControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundSeek, @NonNull ImageView buttonAudioTrack,
      @NonNull ImageView buttonBack, @NonNull ImageView buttonEpisode,
      @NonNull LinearLayout buttonNextEpisode, @NonNull ImageView buttonPlayPause,
      @NonNull ImageView buttonSettings, @NonNull ImageView buttonSubtitle,
      @NonNull TextView exoDuration, @NonNull ImageView exoFfwd, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoRew,
      @NonNull ImageView imageNextEpisode, @NonNull ConstraintLayout layoutBottomControls,
      @NonNull ConstraintLayout layoutTopControls, @NonNull LinearLayout layoutTopRightActions,
      @NonNull ConstraintLayout playControllerView, @NonNull TextView textEpisodeName,
      @NonNull TextView textMovieName, @NonNull TextView textNextEpisode) {
    this.rootView = rootView;
    this.backgroundSeek = backgroundSeek;
    this.buttonAudioTrack = buttonAudioTrack;
    this.buttonBack = buttonBack;
    this.buttonEpisode = buttonEpisode;
    this.buttonNextEpisode = buttonNextEpisode;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonSettings = buttonSettings;
    this.buttonSubtitle = buttonSubtitle;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.imageNextEpisode = imageNextEpisode;
    this.layoutBottomControls = layoutBottomControls;
    this.layoutTopControls = layoutTopControls;
    this.layoutTopRightActions = layoutTopRightActions;
    this.playControllerView = playControllerView;
    this.textEpisodeName = textEpisodeName;
    this.textMovieName = textMovieName;
    this.textNextEpisode = textNextEpisode;
  }

  /**
   * Returns exactly the view that bind received, narrowed to ConstraintLayout, so callers can use
   * constraint-specific APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container turns the root's XML layout attributes into layout
   * params and nothing is attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build layout params from the root's
    // XML attributes, while the attach itself happens below, and only on request.
    View root = inflater.inflate(R.layout.layout_player_control, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; the root becomes parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup a single exit: each break leaves id holding the
    // ID that was just searched for, and the throw after the block names it, while full success
    // returns from inside and never reaches the throw.
    missingId: {
      id = R.id.backgroundSeek;
      // findChildViewById searches below rootView and returns null when no view has that ID; the
      // result is cast to the declared type on assignment, so a view of another class fails with
      // ClassCastException instead of yielding null.
      View backgroundSeek = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSeek == null) {
        break missingId;
      }

      id = R.id.buttonAudioTrack;
      ImageView buttonAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioTrack == null) {
        break missingId;
      }

      // Lookups follow field order, so if both buttonBack and textMovieName were missing, id would
      // hold R.id.buttonBack at the break and only that one would be named.
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonEpisode;
      ImageView buttonEpisode = ViewBindings.findChildViewById(rootView, id);
      if (buttonEpisode == null) {
        break missingId;
      }

      id = R.id.buttonNextEpisode;
      LinearLayout buttonNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextEpisode == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      ImageView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.buttonSubtitle;
      ImageView buttonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubtitle == null) {
        break missingId;
      }

      // IDs written with underscores map to camel-case fields, so R.id.exo_duration fills
      // exoDuration and R.id.exo_progress fills exoProgress.
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The DefaultTimeBar type is checked on assignment, so any other view under
      // R.id.exo_progress throws ClassCastException rather than being reported as missing.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.imageNextEpisode;
      ImageView imageNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (imageNextEpisode == null) {
        break missingId;
      }

      id = R.id.layoutBottomControls;
      ConstraintLayout layoutBottomControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomControls == null) {
        break missingId;
      }

      id = R.id.layoutTopControls;
      ConstraintLayout layoutTopControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopControls == null) {
        break missingId;
      }

      id = R.id.layoutTopRightActions;
      LinearLayout layoutTopRightActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopRightActions == null) {
        break missingId;
      }

      // The root is taken with a plain cast instead of a lookup, so no ID is set and no null check
      // is needed; a root that is not a ConstraintLayout throws ClassCastException here, only
      // after all earlier lookups have passed.
      ConstraintLayout playControllerView = (ConstraintLayout) rootView;

      id = R.id.textEpisodeName;
      TextView textEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodeName == null) {
        break missingId;
      }

      id = R.id.textMovieName;
      TextView textMovieName = ViewBindings.findChildViewById(rootView, id);
      if (textMovieName == null) {
        break missingId;
      }

      // Last check; if it passes, every argument handed to the constructor below is non-null.
      id = R.id.textNextEpisode;
      TextView textNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textNextEpisode == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast to ConstraintLayout again
      // and passed both as rootView and as playControllerView.
      return new LayoutPlayerControlBinding((ConstraintLayout) rootView, backgroundSeek,
          buttonAudioTrack, buttonBack, buttonEpisode, buttonNextEpisode, buttonPlayPause,
          buttonSettings, buttonSubtitle, exoDuration, exoFfwd, exoPosition, exoProgress, exoRew,
          imageNextEpisode, layoutBottomControls, layoutTopControls, layoutTopRightActions,
          playControllerView, textEpisodeName, textMovieName, textNextEpisode);
    }
    // getResourceName gives the package:type/entry form, so a missing back button would be
    // reported as something like "com.evderen.tv:id/buttonBack". NullPointerException is thrown
    // even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
