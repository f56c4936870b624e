/*
 * Wraps the settings screen's view tree so callers get typed references to fifteen child views
 * found by ID, plus the root itself. Both inflate overloads lead into bind. bind walks the tree by
 * resource ID in a fixed order and fails on the first view that is absent. Otherwise it hands
 * every reference to the private constructor. An instance comes only from inflate or bind, and its
 * final fields never change afterwards, so a binding stays tied to the one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class LayoutSettingsBinding implements ViewBinding {
  /**
   * The top of the tree. getRoot returns it, and it is the same object as layoutSettingsRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContactTelegram;

  @NonNull
  public final ImageView btnSettingsBack;

  @NonNull
  public final TextView btnSettingsContact;

  @NonNull
  public final TextView btnSettingsExit;

  @NonNull
  public final TextView btnTelegramOpen;

  @NonNull
  public final ConstraintLayout layoutContactContent;

  @NonNull
  public final LinearLayout layoutContactInfoCard;

  @NonNull
  public final LinearLayout layoutSettingsNav;

  /**
   * Not looked up by ID. bind fills it by casting the root, so it always refers to the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutSettingsRoot;

  @NonNull
  public final LinearLayout layoutSocialButtons;

  @NonNull
  public final TextView tvContactHeader;

  @NonNull
  public final TextView tvContactSub;

  @NonNull
  public final TextView tvSettingsHeading;

  @NonNull
  public final TextView tvSettingsVersion;

  @NonNull
  public final TextView tvTelegramLink;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSettingsLeftPanel;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. Each reference is stored in its field exactly once.
   */
  private LayoutSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContactTelegram, @NonNull ImageView btnSettingsBack,
      @NonNull TextView btnSettingsContact, @NonNull TextView btnSettingsExit,
      @NonNull TextView btnTelegramOpen, @NonNull ConstraintLayout layoutContactContent,
      @NonNull LinearLayout layoutContactInfoCard, @NonNull LinearLayout layoutSettingsNav,
      @NonNull ConstraintLayout layoutSettingsRoot, @NonNull LinearLayout layoutSocialButtons,
      @NonNull TextView tvContactHeader, @NonNull TextView tvContactSub,
      @NonNull TextView tvSettingsHeading, @NonNull TextView tvSettingsVersion,
      @NonNull TextView tvTelegramLink, @NonNull View viewSettingsLeftPanel) {
    this.rootView = rootView;
    this.btnContactTelegram = btnContactTelegram;
    this.btnSettingsBack = btnSettingsBack;
    this.btnSettingsContact = btnSettingsContact;
    this.btnSettingsExit = btnSettingsExit;
    this.btnTelegramOpen = btnTelegramOpen;
    this.layoutContactContent = layoutContactContent;
    this.layoutContactInfoCard = layoutContactInfoCard;
    this.layoutSettingsNav = layoutSettingsNav;
    this.layoutSettingsRoot = layoutSettingsRoot;
    this.layoutSocialButtons = layoutSocialButtons;
    this.tvContactHeader = tvContactHeader;
    this.tvContactSub = tvContactSub;
    this.tvSettingsHeading = tvSettingsHeading;
    this.tvSettingsVersion = tvSettingsVersion;
    this.tvTelegramLink = tvTelegramLink;
    this.viewSettingsLeftPanel = viewSettingsLeftPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params. Attaching
    // here would make LayoutInflater return the parent instead of the inflated root, and bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    // A true flag requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the ID that was being searched for. For example, if btn_settings_back
    // is absent, id stays R.id.btn_settings_back when the break fires, and the message names that
    // resource.
    missingId: {
      id = R.id.btn_contact_telegram;
      LinearLayout btnContactTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnContactTelegram == null) {
        break missingId;
      }

      id = R.id.btn_settings_back;
      ImageView btnSettingsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsBack == null) {
        break missingId;
      }

      id = R.id.btn_settings_contact;
      TextView btnSettingsContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsContact == null) {
        break missingId;
      }

      id = R.id.btn_settings_exit;
      TextView btnSettingsExit = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsExit == null) {
        break missingId;
      }

      id = R.id.btn_telegram_open;
      TextView btnTelegramOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegramOpen == null) {
        break missingId;
      }

      id = R.id.layout_contact_content;
      ConstraintLayout layoutContactContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactContent == null) {
        break missingId;
      }

      id = R.id.layout_contact_info_card;
      LinearLayout layoutContactInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactInfoCard == null) {
        break missingId;
      }

      id = R.id.layout_settings_nav;
      LinearLayout layoutSettingsNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsNav == null) {
        break missingId;
      }

      // A plain cast, not a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before layout_social_buttons and the later IDs are checked, and
      // the root's own ID is never verified.
      ConstraintLayout layoutSettingsRoot = (ConstraintLayout) rootView;

      id = R.id.layout_social_buttons;
      LinearLayout layoutSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialButtons == null) {
        break missingId;
      }

      id = R.id.tv_contact_header;
      TextView tvContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvContactHeader == null) {
        break missingId;
      }

      id = R.id.tv_contact_sub;
      TextView tvContactSub = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSub == null) {
        break missingId;
      }

      id = R.id.tv_settings_heading;
      TextView tvSettingsHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsHeading == null) {
        break missingId;
      }

      id = R.id.tv_settings_version;
      TextView tvSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersion == null) {
        break missingId;
      }

      id = R.id.tv_telegram_link;
      TextView tvTelegramLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramLink == null) {
        break missingId;
      }

      id = R.id.view_settings_left_panel;
      View viewSettingsLeftPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingsLeftPanel == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts act on the same object, so the
      // two root fields are identical.
      return new LayoutSettingsBinding((ConstraintLayout) rootView, btnContactTelegram,
          btnSettingsBack, btnSettingsContact, btnSettingsExit, btnTelegramOpen,
          layoutContactContent, layoutContactInfoCard, layoutSettingsNav, layoutSettingsRoot,
          layoutSocialButtons, tvContactHeader, tvContactSub, tvSettingsHeading, tvSettingsVersion,
          tvTelegramLink, viewSettingsLeftPanel);
    }
    // getResources().getResourceName converts the numeric ID into its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a broken layout must catch NullPointerException; the message
    // ends with the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
