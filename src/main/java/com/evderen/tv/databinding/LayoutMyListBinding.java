/*
 * Holds typed references to the my-list panel of layout_my_list: an empty-state layout, the
 * RecyclerView, and count and title texts, under a LinearLayout root. Inflate builds the tree from
 * that layout and passes its root to bind. Bind first takes the root itself as
 * layoutMyListContainer, then looks up four child ids in order, throwing with the first missing
 * id's resource name. getRoot and layoutMyListContainer return the same object.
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

public final class LayoutMyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up: bind assigns the root here, so it cannot appear in the missing-view error.
   */
  @NonNull
  public final LinearLayout layoutMyListContainer;

  @NonNull
  public final LinearLayout layoutMyListEmpty;

  @NonNull
  public final RecyclerView rvMyList;

  @NonNull
  public final TextView tvMyListCount;

  @NonNull
  public final TextView tvMyListTitle;

  private LayoutMyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMyListContainer, @NonNull LinearLayout layoutMyListEmpty,
      @NonNull RecyclerView rvMyList, @NonNull TextView tvMyListCount,
      @NonNull TextView tvMyListTitle) {
    this.rootView = rootView;
    this.layoutMyListContainer = layoutMyListContainer;
    this.layoutMyListEmpty = layoutMyListEmpty;
    this.rvMyList = rvMyList;
    this.tvMyListCount = tvMyListCount;
    this.tvMyListTitle = tvMyListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root rather than
    // the parent. A non-null parent is needed when attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.layout_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // This runs before id is first assigned, which is legal because no break can happen until a
      // lookup has set id. A non-LinearLayout root throws ClassCastException here, before any
      // child is checked.
      LinearLayout layoutMyListContainer = (LinearLayout) rootView;

      id = R.id.layout_my_list_empty;
      LinearLayout layoutMyListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyListEmpty == null) {
        break missingId;
      }

      id = R.id.rv_my_list;
      RecyclerView rvMyList = ViewBindings.findChildViewById(rootView, id);
      if (rvMyList == null) {
        break missingId;
      }

      id = R.id.tv_my_list_count;
      TextView tvMyListCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyListCount == null) {
        break missingId;
      }

      id = R.id.tv_my_list_title;
      TextView tvMyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyListTitle == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so both root references point to the same
      // LinearLayout.
      return new LayoutMyListBinding((LinearLayout) rootView, layoutMyListContainer,
          layoutMyListEmpty, rvMyList, tvMyListCount, tvMyListTitle);
    }
    // Reports only the first failure in the order layout_my_list_empty, rv_my_list,
    // tv_my_list_count, tv_my_list_title. For example, a layout lacking both count and title texts
    // is reported as missing tv_my_list_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
