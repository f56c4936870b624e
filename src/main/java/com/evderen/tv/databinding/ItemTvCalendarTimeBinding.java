/*
 * Holds typed references to the two views of the item_tv_calendar_time layout, textTime and a
 * child whose id is view, with the ConstraintLayout root kept for getRoot. Inflate builds the tree
 * from that layout and passes its root to bind. Bind looks up both ids in order and throws, naming
 * the first missing id, if either lookup returns null.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ItemTvCalendarTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTime;

  /**
   * Bound from R.id.view and typed as a plain View, so no subclass methods are reachable through
   * it.
   */
  @NonNull
  public final View view;

  private ItemTvCalendarTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTime,
      @NonNull View view) {
    this.rootView = rootView;
    this.textTime = textTime;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvCalendarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvCalendarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated item rather than the parent, while the parent still
    // supplies layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_tv_calendar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvCalendarTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTvCalendarTimeBinding((ConstraintLayout) rootView, textTime, view);
    }
    // id still holds whichever of textTime or view failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
