/*
 * Gives typed access to the player settings overlay layout: a back button, a guideline, an options
 * list and a title, with the root itself exposed as settingsOverlayView. Both inflate overloads
 * end in bind, which checks each required child by id and throws a NullPointerException naming the
 * first one it cannot find, so a constructed binding never holds a null field.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ViewPlayerSettingsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBackSettings;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView recyclerSettingsOptions;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout settingsOverlayView;

  @NonNull
  public final TextView textSettingsTitle;

  private ViewPlayerSettingsOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBackSettings, @NonNull Guideline guideline,
      @NonNull RecyclerView recyclerSettingsOptions,
      @NonNull ConstraintLayout settingsOverlayView, @NonNull TextView textSettingsTitle) {
    this.rootView = rootView;
    this.buttonBackSettings = buttonBackSettings;
    this.guideline = guideline;
    this.recyclerSettingsOptions = recyclerSettingsOptions;
    this.settingsOverlayView = settingsOverlayView;
    this.textSettingsTitle = textSettingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerSettingsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because this method adds the view to it after
   * inflation instead of leaving that to the inflater.
   */
  @NonNull
  public static ViewPlayerSettingsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_settings_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerSettingsOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break the message below names exactly
    // the missing view, and views after it are not checked.
    missingId: {
      id = R.id.buttonBackSettings;
      ImageView buttonBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackSettings == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recyclerSettingsOptions;
      RecyclerView recyclerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSettingsOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after the first three children have been found.
      ConstraintLayout settingsOverlayView = (ConstraintLayout) rootView;

      id = R.id.textSettingsTitle;
      TextView textSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsTitle == null) {
        break missingId;
      }

      return new ViewPlayerSettingsOverlayBinding((ConstraintLayout) rootView, buttonBackSettings,
          guideline, recyclerSettingsOptions, settingsOverlayView, textSettingsTitle);
    }
    // Converts the id left from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
