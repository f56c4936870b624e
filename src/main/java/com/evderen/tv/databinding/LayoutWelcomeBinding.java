/*
 * Binds the welcome layout: a ConstraintLayout root holding a LinearLayout watch control, two
 * images and a Guideline. inflate creates the tree from R.layout.layout_welcome and hands it to
 * bind. bind resolves each child by ID and throws NullPointerException naming the first one
 * absent; otherwise it stores all references once in the private constructor. The root is
 * reachable both through getRoot and through layoutWelcomeRoot.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnWelcomeWatch;

  @NonNull
  public final ImageView ivWelcomeLogo;

  @NonNull
  public final ImageView ivWelcomePosterWall;

  /**
   * Bound by casting the root in bind, not by ID, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutWelcomeRoot;

  /**
   * A ConstraintLayout guideline found by ID like the other children; if it is missing, bind fails
   * just as it would for a missing image.
   */
  @NonNull
  public final Guideline welcomeGuideline;

  private LayoutWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnWelcomeWatch, @NonNull ImageView ivWelcomeLogo,
      @NonNull ImageView ivWelcomePosterWall, @NonNull ConstraintLayout layoutWelcomeRoot,
      @NonNull Guideline welcomeGuideline) {
    this.rootView = rootView;
    this.btnWelcomeWatch = btnWelcomeWatch;
    this.ivWelcomeLogo = ivWelcomeLogo;
    this.ivWelcomePosterWall = ivWelcomePosterWall;
    this.layoutWelcomeRoot = layoutWelcomeRoot;
    this.welcomeGuideline = welcomeGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, or addView throws NullPointerException;
   * with false, attaching is left to the caller.
   */
  @NonNull
  public static LayoutWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks run in the order btn_welcome_watch, iv_welcome_logo, iv_welcome_poster_wall,
    // welcome_guideline. The first one absent leaves its ID in id and is the one reported.
    missingId: {
      id = R.id.btn_welcome_watch;
      LinearLayout btnWelcomeWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeWatch == null) {
        break missingId;
      }

      id = R.id.iv_welcome_logo;
      ImageView ivWelcomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeLogo == null) {
        break missingId;
      }

      id = R.id.iv_welcome_poster_wall;
      ImageView ivWelcomePosterWall = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomePosterWall == null) {
        break missingId;
      }

      // The cast comes before the guideline lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when welcome_guideline is also missing.
      ConstraintLayout layoutWelcomeRoot = (ConstraintLayout) rootView;

      id = R.id.welcome_guideline;
      Guideline welcomeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGuideline == null) {
        break missingId;
      }

      return new LayoutWelcomeBinding((ConstraintLayout) rootView, btnWelcomeWatch, ivWelcomeLogo,
          ivWelcomePosterWall, layoutWelcomeRoot, welcomeGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
