/*
 * Holds typed references to the poster card, poster image, title text and focus-border view of the
 * item_watchlist_card layout, whose root is a LinearLayout. Inflate builds the tree from that
 * layout and always passes its root to bind. Bind looks up the four ids in a fixed order and
 * creates the holder only when all are found. Otherwise it throws a NullPointerException naming
 * the first id that could not be found.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ItemWatchlistCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFocusBorder;

  /**
   * Private; bind is its only caller, and calls it only after checking each argument for null.
   */
  private ItemWatchlistCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardPoster,
      @NonNull ImageView ivPoster, @NonNull TextView tvTitle, @NonNull View viewFocusBorder) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.ivPoster = ivPoster;
    this.tvTitle = tvTitle;
    this.viewFocusBorder = viewFocusBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchlistCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchlistCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item itself and not the parent; attaching is done
    // by hand below. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_watchlist_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchlistCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // A null result from any lookup leaves this block with id set to that lookup's id, skipping
    // the return.
    missingId: {
      id = R.id.card_poster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_focus_border;
      View viewFocusBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewFocusBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // all four children were found.
      return new ItemWatchlistCardBinding((LinearLayout) rootView, cardPoster, ivPoster, tvTitle,
          viewFocusBorder);
    }
    // The order above decides what gets reported: if card_poster and tv_title are both absent, the
    // message names card_poster.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
