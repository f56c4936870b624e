/*
 * Gives typed access to the splash layout's two images and its message text, plus the root exposed
 * a second time as splashRoot. inflate creates the tree from R.layout.layout_splash and passes it
 * to bind. bind finds each child by ID, throws on the first one that is absent, and otherwise
 * builds the immutable binding through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplashLoading;

  @NonNull
  public final ImageView ivSplashLogo;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout splashRoot;

  @NonNull
  public final TextView tvSplashMessage;

  private LayoutSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplashLoading, @NonNull ImageView ivSplashLogo,
      @NonNull ConstraintLayout splashRoot, @NonNull TextView tvSplashMessage) {
    this.rootView = rootView;
    this.ivSplashLoading = ivSplashLoading;
    this.ivSplashLogo = ivSplashLogo;
    this.splashRoot = splashRoot;
    this.tvSplashMessage = tvSplashMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root has no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    // Needs a non-null parent whenever the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order ivSplashLoading, ivSplashLogo, tvSplashMessage. If both images were
    // absent, only iv_splash_loading would be reported, because the first break leaves id set to
    // it.
    missingId: {
      id = R.id.iv_splash_loading;
      ImageView ivSplashLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLoading == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      // Casts the root instead of searching for it. A root of another type fails here with
      // ClassCastException before tv_splash_message is checked.
      ConstraintLayout splashRoot = (ConstraintLayout) rootView;

      id = R.id.tv_splash_message;
      TextView tvSplashMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashMessage == null) {
        break missingId;
      }

      return new LayoutSplashBinding((ConstraintLayout) rootView, ivSplashLoading, ivSplashLogo,
          splashRoot, tvSplashMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
