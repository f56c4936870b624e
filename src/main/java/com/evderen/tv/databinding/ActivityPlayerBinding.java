/*
 * Binds the player screen. inflate loads R.layout.activity_player, and bind resolves the
 * PlayerView, a loading progress bar, an overlay container, and the skip-intro button with its
 * icon and label. The root FrameLayout is exposed twice, through getRoot() and as
 * playerRootLayout, and both refer to one object. A missing child ID stops binding with a
 * NullPointerException that names the ID.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnSkipIntro;

  @NonNull
  public final ImageView ivSkipIntroIcon;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ProgressBar playerProgressBar;

  /**
   * Same object as the root returned by getRoot(), because bind assigns the cast root here instead
   * of searching for a child.
   */
  @NonNull
  public final FrameLayout playerRootLayout;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvSkipIntro;

  /**
   * Private, so only bind creates instances, after each lookup has succeeded.
   */
  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnSkipIntro,
      @NonNull ImageView ivSkipIntroIcon, @NonNull FrameLayout overlayContainer,
      @NonNull ProgressBar playerProgressBar, @NonNull FrameLayout playerRootLayout,
      @NonNull PlayerView playerView, @NonNull TextView tvSkipIntro) {
    this.rootView = rootView;
    this.btnSkipIntro = btnSkipIntro;
    this.ivSkipIntroIcon = ivSkipIntroIcon;
    this.overlayContainer = overlayContainer;
    this.playerProgressBar = playerProgressBar;
    this.playerRootLayout = playerRootLayout;
    this.playerView = playerView;
    this.tvSkipIntro = tvSkipIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind. When attachToParent
    // is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // Lookups follow field order, and the first missing view decides the reported ID. For example,
    // if btnSkipIntro is present but ivSkipIntroIcon is not, the exception names ivSkipIntroIcon
    // and the later views are never checked.
    missingId: {
      id = R.id.btnSkipIntro;
      LinearLayout btnSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipIntro == null) {
        break missingId;
      }

      id = R.id.ivSkipIntroIcon;
      ImageView ivSkipIntroIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipIntroIcon == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.playerProgressBar;
      ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since findChildViewById only searches
      // descendants and would not match the root's own ID. id is not updated because this step
      // cannot return null; a non-FrameLayout root throws ClassCastException instead.
      FrameLayout playerRootLayout = (FrameLayout) rootView;

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvSkipIntro;
      TextView tvSkipIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipIntro == null) {
        break missingId;
      }

      // rootView and playerRootLayout receive the same object here.
      return new ActivityPlayerBinding((FrameLayout) rootView, btnSkipIntro, ivSkipIntroIcon,
          overlayContainer, playerProgressBar, playerRootLayout, playerView, tvSkipIntro);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
