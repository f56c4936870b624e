/*
 * Binds the episode list screen's views. Both inflate overloads load
 * R.layout.activity_episode_list and hand the result to bind. bind resolves seven required child
 * views by ID and stores them in final fields next to the ConstraintLayout root. Because every
 * instance comes out of bind, each field is non-null, and a layout that lacks any listed ID fails
 * when bound rather than when a field is first used. The class keeps no other state, so callers
 * read the public fields directly.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ActivityEpisodeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ProgressBar pbEpisodesLoading;

  @NonNull
  public final RecyclerView recyclerEpisode;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final TextView textAnimeName;

  @NonNull
  public final TextView textTitleEpisodes;

  @NonNull
  public final TextView tvNoEpisodes;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityEpisodeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack,
      @NonNull ProgressBar pbEpisodesLoading, @NonNull RecyclerView recyclerEpisode,
      @NonNull RecyclerView recyclerTab, @NonNull TextView textAnimeName,
      @NonNull TextView textTitleEpisodes, @NonNull TextView tvNoEpisodes) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.pbEpisodesLoading = pbEpisodesLoading;
    this.recyclerEpisode = recyclerEpisode;
    this.recyclerTab = recyclerTab;
    this.textAnimeName = textAnimeName;
    this.textTitleEpisodes = textTitleEpisodes;
    this.tvNoEpisodes = tvNoEpisodes;
  }

  /**
   * Returns the exact view that was passed to bind, typed as ConstraintLayout instead of plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // that bind needs; the parent here only supplies layout params. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodeListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // findChildViewById searches the root's descendants, not the root itself. The first null
    // lookup in this order decides which ID is reported: if imageBack exists but
    // pb_episodes_loading does not, the block exits at the second lookup with id still holding
    // R.id.pb_episodes_loading.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.pb_episodes_loading;
      ProgressBar pbEpisodesLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEpisodesLoading == null) {
        break missingId;
      }

      id = R.id.recyclerEpisode;
      RecyclerView recyclerEpisode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEpisode == null) {
        break missingId;
      }

      id = R.id.recyclerTab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.textAnimeName;
      TextView textAnimeName = ViewBindings.findChildViewById(rootView, id);
      if (textAnimeName == null) {
        break missingId;
      }

      id = R.id.textTitleEpisodes;
      TextView textTitleEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_no_episodes;
      TextView tvNoEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEpisodes == null) {
        break missingId;
      }

      // bind accepts any View, so this cast throws ClassCastException if the layout's top view is
      // not a ConstraintLayout.
      return new ActivityEpisodeListBinding((ConstraintLayout) rootView, imageBack,
          pbEpisodesLoading, recyclerEpisode, recyclerTab, textAnimeName, textTitleEpisodes,
          tvNoEpisodes);
    }
    // Reached only through break, so id holds the ID whose lookup failed. getResourceName turns
    // that int into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
