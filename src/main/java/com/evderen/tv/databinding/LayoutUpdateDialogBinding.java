/*
 * Binds the update dialog layout, whose root is a LinearLayout. It gives typed references to two
 * text buttons, two LinearLayout groups, a download ProgressBar and five text views. The inflate
 * overloads create the tree and pass it to bind, which looks up all ten children by ID in field
 * order and stops at the first one missing. Only when all ten are present does the private
 * constructor store them. Unlike the ConstraintLayout-rooted bindings, this root has no second
 * public field, so getRoot is the only way to reach it.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutUpdateDialogBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, which bind obtains by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdateLater;

  @NonNull
  public final TextView btnUpdateNow;

  @NonNull
  public final LinearLayout layoutUpdateButtons;

  @NonNull
  public final LinearLayout layoutUpdateProgress;

  /**
   * A ProgressBar, so its range and current value are set through the ProgressBar API on this
   * reference.
   */
  @NonNull
  public final ProgressBar pbUpdateDownload;

  @NonNull
  public final TextView tvUpdateChangelog;

  @NonNull
  public final TextView tvUpdateProgressText;

  @NonNull
  public final TextView tvUpdateSubtitle;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersionBadge;

  /**
   * Reached only from bind after all ten lookups have succeeded, so each stored reference is
   * non-null.
   */
  private LayoutUpdateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdateLater, @NonNull TextView btnUpdateNow,
      @NonNull LinearLayout layoutUpdateButtons, @NonNull LinearLayout layoutUpdateProgress,
      @NonNull ProgressBar pbUpdateDownload, @NonNull TextView tvUpdateChangelog,
      @NonNull TextView tvUpdateProgressText, @NonNull TextView tvUpdateSubtitle,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvUpdateVersionBadge) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.layoutUpdateButtons = layoutUpdateButtons;
    this.layoutUpdateProgress = layoutUpdateProgress;
    this.pbUpdateDownload = pbUpdateDownload;
    this.tvUpdateChangelog = tvUpdateChangelog;
    this.tvUpdateProgressText = tvUpdateProgressText;
    this.tvUpdateSubtitle = tvUpdateSubtitle;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersionBadge = tvUpdateVersionBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false to the three-argument form, so nothing is attached and no parent
   * supplies layout params.
   */
  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned View is the inflated LinearLayout itself; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_update_dialog, parent, false);
    // With a null parent and a true flag, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed check breaks out with id still set to the ID just tried. For example, a missing
    // pb_update_download skips the remaining five lookups and the constructor, and the throw
    // reports R.id.pb_update_download.
    missingId: {
      id = R.id.btn_update_later;
      TextView btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_now;
      TextView btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.layout_update_buttons;
      LinearLayout layoutUpdateButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateButtons == null) {
        break missingId;
      }

      id = R.id.layout_update_progress;
      LinearLayout layoutUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateProgress == null) {
        break missingId;
      }

      id = R.id.pb_update_download;
      ProgressBar pbUpdateDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateDownload == null) {
        break missingId;
      }

      id = R.id.tv_update_changelog;
      TextView tvUpdateChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateChangelog == null) {
        break missingId;
      }

      id = R.id.tv_update_progress_text;
      TextView tvUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgressText == null) {
        break missingId;
      }

      id = R.id.tv_update_subtitle;
      TextView tvUpdateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_version_badge;
      TextView tvUpdateVersionBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersionBadge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // every child lookup has succeeded.
      return new LayoutUpdateDialogBinding((LinearLayout) rootView, btnUpdateLater, btnUpdateNow,
          layoutUpdateButtons, layoutUpdateProgress, pbUpdateDownload, tvUpdateChangelog,
          tvUpdateProgressText, tvUpdateSubtitle, tvUpdateTitle, tvUpdateVersionBadge);
    }
    // Converts the int ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
