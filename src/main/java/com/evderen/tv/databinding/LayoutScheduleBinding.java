/*
 * Binds the schedule layout to typed fields: a guideline, a loading ProgressBar, an empty-state
 * LinearLayout, two CustomVerticalGridView lists and two text views. inflate turns
 * R.layout.layout_schedule into a view tree and passes its root to bind. bind looks up the seven
 * children in order, treats the root itself as the container, and constructs the binding only once
 * every lookup has succeeded. A failed lookup ends in a NullPointerException naming the missing
 * ID, so callers get either a complete binding or none.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;
import com.evderen.tv.ui.common.CustomVerticalGridView;

public final class LayoutScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutScheduleContainer;

  @NonNull
  public final LinearLayout layoutScheduleEmpty;

  @NonNull
  public final ProgressBar pbScheduleLoading;

  @NonNull
  public final CustomVerticalGridView recyclerDate;

  @NonNull
  public final CustomVerticalGridView recyclerReleaseCalendar;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final TextView textReleaseCalendar;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private LayoutScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutScheduleContainer,
      @NonNull LinearLayout layoutScheduleEmpty, @NonNull ProgressBar pbScheduleLoading,
      @NonNull CustomVerticalGridView recyclerDate,
      @NonNull CustomVerticalGridView recyclerReleaseCalendar, @NonNull TextView textCurrentTime,
      @NonNull TextView textReleaseCalendar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutScheduleContainer = layoutScheduleContainer;
    this.layoutScheduleEmpty = layoutScheduleEmpty;
    this.pbScheduleLoading = pbScheduleLoading;
    this.recyclerDate = recyclerDate;
    this.recyclerReleaseCalendar = recyclerReleaseCalendar;
    this.textCurrentTime = textCurrentTime;
    this.textReleaseCalendar = textReleaseCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached, and no container turns its XML layout
   * attributes into layout params.
   */
  @NonNull
  public static LayoutScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets parent create layout params for the
    // root; the attach, if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.layout_schedule, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The guideline is looked up like any other view, so a layout without it fails here before
      // anything else is checked.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // A cast, not a lookup: id still holds R.id.guideline at this point, and a root that is not
      // a ConstraintLayout throws ClassCastException rather than being reported as a missing view.
      ConstraintLayout layoutScheduleContainer = (ConstraintLayout) rootView;

      // Underscore IDs map to camel-case fields, so R.id.layout_schedule_empty fills
      // layoutScheduleEmpty and R.id.pb_schedule_loading fills pbScheduleLoading.
      id = R.id.layout_schedule_empty;
      LinearLayout layoutScheduleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutScheduleEmpty == null) {
        break missingId;
      }

      id = R.id.pb_schedule_loading;
      ProgressBar pbScheduleLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbScheduleLoading == null) {
        break missingId;
      }

      id = R.id.recyclerDate;
      // Both lists are typed as CustomVerticalGridView, so any other view class under these IDs
      // fails the assignment with ClassCastException instead of yielding null.
      CustomVerticalGridView recyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDate == null) {
        break missingId;
      }

      id = R.id.recyclerReleaseCalendar;
      CustomVerticalGridView recyclerReleaseCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReleaseCalendar == null) {
        break missingId;
      }

      id = R.id.textCurrentTime;
      TextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.textReleaseCalendar;
      TextView textReleaseCalendar = ViewBindings.findChildViewById(rootView, id);
      if (textReleaseCalendar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutScheduleContainer, so getRoot and that
      // field return the same view.
      return new LayoutScheduleBinding((ConstraintLayout) rootView, guideline,
          layoutScheduleContainer, layoutScheduleEmpty, pbScheduleLoading, recyclerDate,
          recyclerReleaseCalendar, textCurrentTime, textReleaseCalendar);
    }
    // The message carries the full resource name, for example
    // "com.evderen.tv:id/pb_schedule_loading" when the loading indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
