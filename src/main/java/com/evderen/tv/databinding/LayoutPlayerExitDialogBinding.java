/*
 * Binds the exit dialog layout, a LinearLayout holding a title text and two text buttons, to typed
 * fields. inflate builds the tree from R.layout.layout_player_exit_dialog and passes it to bind.
 * bind finds the three children and either constructs the binding or throws, naming the first
 * child it could not find.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutPlayerExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonNegative;

  @NonNull
  public final TextView buttonPositive;

  @NonNull
  public final TextView textDialogTitle;

  /**
   * Private, so the only way in is bind, which has already null-checked all three children.
   */
  private LayoutPlayerExitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonNegative, @NonNull TextView buttonPositive,
      @NonNull TextView textDialogTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.textDialogTitle = textDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_player_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerExitDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is buttonNegative, buttonPositive, textDialogTitle; if both buttons were
    // missing, only R.id.buttonNegative would be reported, because the first break ends the block.
    missingId: {
      id = R.id.buttonNegative;
      TextView buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      TextView buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.textDialogTitle;
      TextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children were found; a root of
      // another class throws ClassCastException instead of the missing-view exception.
      return new LayoutPlayerExitDialogBinding((LinearLayout) rootView, buttonNegative, buttonPositive,
          textDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
