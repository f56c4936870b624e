/*
 * Holds typed references to the history panel of layout_history: clear and close controls, an
 * empty-state layout, the RecyclerView, and count and title texts. Inflate builds the tree from
 * that layout and hands its root to bind. Bind looks up the six child ids in order and throws with
 * the first missing id's resource name if any lookup returns null. The root LinearLayout is
 * reachable both through getRoot and through layoutHistoryRoot, since bind passes the same object
 * for both.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so only TextView members are reachable here even though the control acts as
   * a button.
   */
  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final TextView btnCloseHistory;

  @NonNull
  public final LinearLayout layoutHistoryEmpty;

  /**
   * Same object as rootView. Bind fills it from the root rather than by a lookup, so it is never
   * reported as missing.
   */
  @NonNull
  public final LinearLayout layoutHistoryRoot;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvHistoryCount;

  @NonNull
  public final TextView tvHistoryTitle;

  /**
   * Private, so instances exist only through bind, after each child has passed its null check.
   */
  private LayoutHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearHistory,
      @NonNull TextView btnCloseHistory, @NonNull LinearLayout layoutHistoryEmpty,
      @NonNull LinearLayout layoutHistoryRoot, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvHistoryCount, @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.btnCloseHistory = btnCloseHistory;
    this.layoutHistoryEmpty = layoutHistoryEmpty;
    this.layoutHistoryRoot = layoutHistoryRoot;
    this.rvHistory = rvHistory;
    this.tvHistoryCount = tvHistoryCount;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the panel's own root while still using the parent for layout params.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_clear_history;
      TextView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_close_history;
      TextView btnCloseHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHistory == null) {
        break missingId;
      }

      id = R.id.layout_history_empty;
      LinearLayout layoutHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a non-LinearLayout root. A cast cannot trigger the
      // labelled break, so id is not updated here.
      LinearLayout layoutHistoryRoot = (LinearLayout) rootView;

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as layoutHistoryRoot.
      return new LayoutHistoryBinding((LinearLayout) rootView, btnClearHistory, btnCloseHistory,
          layoutHistoryEmpty, layoutHistoryRoot, rvHistory, tvHistoryCount, tvHistoryTitle);
    }
    // id names the first failed lookup in the order btn_clear_history, btn_close_history,
    // layout_history_empty, rv_history, tv_history_count, tv_history_title. For example, if
    // rv_history and tv_history_title are both absent, only rv_history is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
