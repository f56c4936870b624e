/*
 * Holds typed references to the board panel of layout_my_board: a close control, history and
 * settings entries, a cards container, and the ConstraintLayout root. Inflate builds the tree from
 * that layout and passes its root to bind. Bind looks up four child ids in a fixed order and stops
 * at the first that returns null, throwing with its resource name. The root needs no lookup: bind
 * casts it into layoutMyBoardRoot, so getRoot and that field return the same object.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutMyBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBoardClose;

  /**
   * Typed as LinearLayout rather than a button class, so click handling has to be set on the
   * layout itself.
   */
  @NonNull
  public final LinearLayout btnBoardHistory;

  @NonNull
  public final LinearLayout btnBoardSettings;

  @NonNull
  public final LinearLayout layoutBoardCards;

  /**
   * Set from the cast root in bind, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout layoutMyBoardRoot;

  private LayoutMyBoardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBoardClose,
      @NonNull LinearLayout btnBoardHistory, @NonNull LinearLayout btnBoardSettings,
      @NonNull LinearLayout layoutBoardCards, @NonNull ConstraintLayout layoutMyBoardRoot) {
    this.rootView = rootView;
    this.btnBoardClose = btnBoardClose;
    this.btnBoardHistory = btnBoardHistory;
    this.btnBoardSettings = btnBoardSettings;
    this.layoutBoardCards = layoutBoardCards;
    this.layoutMyBoardRoot = layoutMyBoardRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind needs. The
    // parent, if given, still supplies layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_my_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyBoardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Only a null lookup result leaves this block early. The cast of the root comes after all four
    // lookups, so a wrong root type throws ClassCastException instead.
    missingId: {
      id = R.id.btn_board_close;
      TextView btnBoardClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBoardClose == null) {
        break missingId;
      }

      id = R.id.btn_board_history;
      LinearLayout btnBoardHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnBoardHistory == null) {
        break missingId;
      }

      id = R.id.btn_board_settings;
      LinearLayout btnBoardSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBoardSettings == null) {
        break missingId;
      }

      id = R.id.layout_board_cards;
      LinearLayout layoutBoardCards = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoardCards == null) {
        break missingId;
      }

      ConstraintLayout layoutMyBoardRoot = (ConstraintLayout) rootView;

      // The same root object fills both the private rootView and the public layoutMyBoardRoot.
      return new LayoutMyBoardBinding((ConstraintLayout) rootView, btnBoardClose, btnBoardHistory,
          btnBoardSettings, layoutBoardCards, layoutMyBoardRoot);
    }
    // Lookups run in the order btn_board_close, btn_board_history, btn_board_settings,
    // layout_board_cards. If the last two are both absent, only btn_board_settings is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
