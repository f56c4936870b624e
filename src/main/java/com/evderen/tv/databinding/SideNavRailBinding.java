/*
 * Wraps the side navigation rail layout so callers get typed references to its views without
 * repeated lookups. Instances come only from bind, which both inflate overloads reach after
 * inflating the layout, or which a caller may call directly on a root that is already inflated.
 * bind resolves every required child by id in a fixed order and only then calls the private
 * constructor, so every public field is non-null once a binding exists. A missing child stops the
 * lookup at the first gap and raises a NullPointerException naming that id.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class SideNavRailBinding implements ViewBinding {
  /**
   * The inflated root itself, which getRoot returns; it is the same object as sideNavRailRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Six indicator views, one for each destination (categories, home, my list, schedule, search,
   * trending), typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View indicatorNavCategories;

  @NonNull
  public final View indicatorNavHome;

  @NonNull
  public final View indicatorNavMyList;

  @NonNull
  public final View indicatorNavSchedule;

  @NonNull
  public final View indicatorNavSearch;

  @NonNull
  public final View indicatorNavTrending;

  /**
   * Item containers for the same six destinations, held as FrameLayout; a view with the matching
   * id but a different type fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final FrameLayout itemNavCategories;

  @NonNull
  public final FrameLayout itemNavHome;

  @NonNull
  public final FrameLayout itemNavMyList;

  @NonNull
  public final FrameLayout itemNavSchedule;

  @NonNull
  public final FrameLayout itemNavSearch;

  @NonNull
  public final FrameLayout itemNavTrending;

  /**
   * Icons for the six destinations plus the rail logo, each an ImageView found by id under the
   * root.
   */
  @NonNull
  public final ImageView ivNavCategories;

  @NonNull
  public final ImageView ivNavHome;

  @NonNull
  public final ImageView ivNavMyList;

  @NonNull
  public final ImageView ivNavSchedule;

  @NonNull
  public final ImageView ivNavSearch;

  @NonNull
  public final ImageView ivNavTrending;

  @NonNull
  public final ImageView ivRailLogo;

  /**
   * Not looked up by id: bind casts the root to ConstraintLayout and stores it here, so this field
   * and rootView refer to the same view.
   */
  @NonNull
  public final ConstraintLayout sideNavRailRoot;

  /**
   * Labels for the six destinations, matching the indicators, items and icons one for one.
   */
  @NonNull
  public final TextView tvNavCategories;

  @NonNull
  public final TextView tvNavHome;

  @NonNull
  public final TextView tvNavMyList;

  @NonNull
  public final TextView tvNavSchedule;

  @NonNull
  public final TextView tvNavSearch;

  @NonNull
  public final TextView tvNavTrending;

  /**
   * Private so that bind is the only caller, and bind passes only values it has already checked
   * for null; the constructor itself just assigns and checks nothing.
   */
  private SideNavRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorNavCategories, @NonNull View indicatorNavHome,
      @NonNull View indicatorNavMyList, @NonNull View indicatorNavSchedule,
      @NonNull View indicatorNavSearch, @NonNull View indicatorNavTrending,
      @NonNull FrameLayout itemNavCategories, @NonNull FrameLayout itemNavHome,
      @NonNull FrameLayout itemNavMyList, @NonNull FrameLayout itemNavSchedule,
      @NonNull FrameLayout itemNavSearch, @NonNull FrameLayout itemNavTrending,
      @NonNull ImageView ivNavCategories, @NonNull ImageView ivNavHome,
      @NonNull ImageView ivNavMyList, @NonNull ImageView ivNavSchedule,
      @NonNull ImageView ivNavSearch, @NonNull ImageView ivNavTrending,
      @NonNull ImageView ivRailLogo, @NonNull ConstraintLayout sideNavRailRoot,
      @NonNull TextView tvNavCategories, @NonNull TextView tvNavHome, @NonNull TextView tvNavMyList,
      @NonNull TextView tvNavSchedule, @NonNull TextView tvNavSearch,
      @NonNull TextView tvNavTrending) {
    this.rootView = rootView;
    this.indicatorNavCategories = indicatorNavCategories;
    this.indicatorNavHome = indicatorNavHome;
    this.indicatorNavMyList = indicatorNavMyList;
    this.indicatorNavSchedule = indicatorNavSchedule;
    this.indicatorNavSearch = indicatorNavSearch;
    this.indicatorNavTrending = indicatorNavTrending;
    this.itemNavCategories = itemNavCategories;
    this.itemNavHome = itemNavHome;
    this.itemNavMyList = itemNavMyList;
    this.itemNavSchedule = itemNavSchedule;
    this.itemNavSearch = itemNavSearch;
    this.itemNavTrending = itemNavTrending;
    this.ivNavCategories = ivNavCategories;
    this.ivNavHome = ivNavHome;
    this.ivNavMyList = ivNavMyList;
    this.ivNavSchedule = ivNavSchedule;
    this.ivNavSearch = ivNavSearch;
    this.ivNavTrending = ivNavTrending;
    this.ivRailLogo = ivRailLogo;
    this.sideNavRailRoot = sideNavRailRoot;
    this.tvNavCategories = tvNavCategories;
    this.tvNavHome = tvNavHome;
    this.tvNavMyList = tvNavMyList;
    this.tvNavSchedule = tvNavSchedule;
    this.tvNavSearch = tvNavSearch;
    this.tvNavTrending = tvNavTrending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static SideNavRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root can take layout params from it; attaching
   * happens separately below. When attachToParent is true the parent must be non-null, because it
   * is dereferenced to add the view.
   */
  @NonNull
  public static SideNavRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.side_nav_rail, parent, false);
    // Adding the view after inflation, instead of letting the inflater attach it, keeps root
    // pointing at the inflated layout's root rather than at the parent, and bind needs that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, but the root must be a ConstraintLayout or
   * the cast further down throws ClassCastException.
   */
  @NonNull
  public static SideNavRailBinding bind(@NonNull View rootView) {
    // Each step stores its id before searching, so after a break this variable still holds the id
    // that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path below. For example, if indicator_nav_home is absent, its search returns null, id stays
    // R.id.indicator_nav_home, and no later id is checked.
    missingId: {
      id = R.id.indicator_nav_categories;
      View indicatorNavCategories = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNavCategories == null) {
        break missingId;
      }

      id = R.id.indicator_nav_home;
      View indicatorNavHome = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNavHome == null) {
        break missingId;
      }

      id = R.id.indicator_nav_my_list;
      View indicatorNavMyList = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNavMyList == null) {
        break missingId;
      }

      id = R.id.indicator_nav_schedule;
      View indicatorNavSchedule = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNavSchedule == null) {
        break missingId;
      }

      id = R.id.indicator_nav_search;
      View indicatorNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNavSearch == null) {
        break missingId;
      }

      id = R.id.indicator_nav_trending;
      View indicatorNavTrending = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNavTrending == null) {
        break missingId;
      }

      id = R.id.item_nav_categories;
      FrameLayout itemNavCategories = ViewBindings.findChildViewById(rootView, id);
      if (itemNavCategories == null) {
        break missingId;
      }

      id = R.id.item_nav_home;
      FrameLayout itemNavHome = ViewBindings.findChildViewById(rootView, id);
      if (itemNavHome == null) {
        break missingId;
      }

      id = R.id.item_nav_my_list;
      FrameLayout itemNavMyList = ViewBindings.findChildViewById(rootView, id);
      if (itemNavMyList == null) {
        break missingId;
      }

      id = R.id.item_nav_schedule;
      FrameLayout itemNavSchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemNavSchedule == null) {
        break missingId;
      }

      id = R.id.item_nav_search;
      FrameLayout itemNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemNavSearch == null) {
        break missingId;
      }

      id = R.id.item_nav_trending;
      FrameLayout itemNavTrending = ViewBindings.findChildViewById(rootView, id);
      if (itemNavTrending == null) {
        break missingId;
      }

      id = R.id.iv_nav_categories;
      ImageView ivNavCategories = ViewBindings.findChildViewById(rootView, id);
      if (ivNavCategories == null) {
        break missingId;
      }

      id = R.id.iv_nav_home;
      ImageView ivNavHome = ViewBindings.findChildViewById(rootView, id);
      if (ivNavHome == null) {
        break missingId;
      }

      id = R.id.iv_nav_my_list;
      ImageView ivNavMyList = ViewBindings.findChildViewById(rootView, id);
      if (ivNavMyList == null) {
        break missingId;
      }

      id = R.id.iv_nav_schedule;
      ImageView ivNavSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivNavSchedule == null) {
        break missingId;
      }

      id = R.id.iv_nav_search;
      ImageView ivNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivNavSearch == null) {
        break missingId;
      }

      id = R.id.iv_nav_trending;
      ImageView ivNavTrending = ViewBindings.findChildViewById(rootView, id);
      if (ivNavTrending == null) {
        break missingId;
      }

      id = R.id.iv_rail_logo;
      ImageView ivRailLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRailLogo == null) {
        break missingId;
      }

      // This cast runs after the ivRailLogo check, so a missing earlier child is reported before a
      // root of the wrong type can fail here.
      ConstraintLayout sideNavRailRoot = (ConstraintLayout) rootView;

      id = R.id.tv_nav_categories;
      TextView tvNavCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvNavCategories == null) {
        break missingId;
      }

      id = R.id.tv_nav_home;
      TextView tvNavHome = ViewBindings.findChildViewById(rootView, id);
      if (tvNavHome == null) {
        break missingId;
      }

      id = R.id.tv_nav_my_list;
      TextView tvNavMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvNavMyList == null) {
        break missingId;
      }

      id = R.id.tv_nav_schedule;
      TextView tvNavSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvNavSchedule == null) {
        break missingId;
      }

      id = R.id.tv_nav_search;
      TextView tvNavSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNavSearch == null) {
        break missingId;
      }

      id = R.id.tv_nav_trending;
      TextView tvNavTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTrending == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and as
      // sideNavRailRoot.
      return new SideNavRailBinding((ConstraintLayout) rootView, indicatorNavCategories,
          indicatorNavHome, indicatorNavMyList, indicatorNavSchedule, indicatorNavSearch,
          indicatorNavTrending, itemNavCategories, itemNavHome, itemNavMyList, itemNavSchedule,
          itemNavSearch, itemNavTrending, ivNavCategories, ivNavHome, ivNavMyList, ivNavSchedule,
          ivNavSearch, ivNavTrending, ivRailLogo, sideNavRailRoot, tvNavCategories, tvNavHome,
          tvNavMyList, tvNavSchedule, tvNavSearch, tvNavTrending);
    }
    // Turns the numeric id left over from the failed step into its resource name, so the exception
    // message identifies the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
