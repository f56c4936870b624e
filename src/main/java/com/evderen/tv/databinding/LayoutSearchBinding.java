/*
 * Binds the search layout to typed fields: a loading ProgressBar, the rv_keyboard RecyclerView,
 * three text views and a leanback VerticalGridView for results. inflate creates the tree from
 * R.layout.layout_search and hands its root to bind. bind stores the root as
 * layoutSearchContainer, then checks six children in order. It builds the binding only if all six
 * are found; otherwise it throws, naming the first missing ID.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind stores the root view here, so this field and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutSearchContainer;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvSearchHeader;

  @NonNull
  public final TextView tvSearchInput;

  @NonNull
  public final VerticalGridView vgvSearchResults;

  /**
   * Private; instances come only from bind, after each child has been found non-null.
   */
  private LayoutSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSearchContainer, @NonNull ProgressBar pbSearchLoading,
      @NonNull RecyclerView rvKeyboard, @NonNull TextView tvNoResults,
      @NonNull TextView tvSearchHeader, @NonNull TextView tvSearchInput,
      @NonNull VerticalGridView vgvSearchResults) {
    this.rootView = rootView;
    this.layoutSearchContainer = layoutSearchContainer;
    this.pbSearchLoading = pbSearchLoading;
    this.rvKeyboard = rvKeyboard;
    this.tvNoResults = tvNoResults;
    this.tvSearchHeader = tvSearchHeader;
    this.tvSearchInput = tvSearchInput;
    this.vgvSearchResults = vgvSearchResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build layout params from the root's
    // XML; a requested attach follows as a separate addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root cast comes first, before id is assigned, so a root that is not a LinearLayout
      // throws ClassCastException here; every later break follows an assignment to id, so the
      // throw below always has an ID to name.
      LinearLayout layoutSearchContainer = (LinearLayout) rootView;

      id = R.id.pb_search_loading;
      ProgressBar pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.rv_keyboard;
      // The RecyclerView type accepts any RecyclerView subclass under this ID, including a
      // VerticalGridView, while any other view class fails the assignment with ClassCastException.
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_search_header;
      TextView tvSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHeader == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      TextView tvSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInput == null) {
        break missingId;
      }

      // Last lookup; once it passes, all six children and the root are in hand.
      id = R.id.vgv_search_results;
      VerticalGridView vgvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (vgvSearchResults == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded; the root is cast again and passed both
      // as rootView and as layoutSearchContainer.
      return new LayoutSearchBinding((LinearLayout) rootView, layoutSearchContainer, pbSearchLoading,
          rvKeyboard, tvNoResults, tvSearchHeader, tvSearchInput, vgvSearchResults);
    }
    // Only the first missing view in lookup order is named, e.g. "com.evderen.tv:id/rv_keyboard" if
    // the keyboard list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
