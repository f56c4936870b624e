/*
 * Binds the main screen. inflate loads R.layout.activity_main, and bind resolves its fourteen
 * required children. Four of them are plain views stored directly: the content container, the home
 * view, the progress bar and the grid. The other ten are included sections, such as the hero
 * banner, search, schedule, history and settings. Each section is found as a View and passed to
 * its own binding's bind, so a field like includeHeroBanner exposes that section's child views.
 * Lookups run in field order and stop at the first missing ID, which is reported by name in a
 * NullPointerException.
 */
package com.evderen.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evderen.tv.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the nested binding, not as a View; its getRoot() is the view found under
   * R.id.include_hero_banner.
   */
  @NonNull
  public final HeroBannerLayoutBinding includeHeroBanner;

  @NonNull
  public final LayoutMyListBinding includeMyListView;

  @NonNull
  public final LayoutScheduleBinding includeScheduleView;

  @NonNull
  public final LayoutSearchBinding includeSearchView;

  /**
   * Held as a FrameLayout with no nested binding, unlike the included sections around it.
   */
  @NonNull
  public final FrameLayout layoutContentContainer;

  @NonNull
  public final LayoutHistoryBinding layoutHistory;

  @NonNull
  public final RelativeLayout layoutHomeView;

  @NonNull
  public final LayoutMyBoardBinding layoutMyBoard;

  @NonNull
  public final LayoutSettingsBinding layoutSettings;

  @NonNull
  public final LayoutSplashBinding layoutSplash;

  @NonNull
  public final LayoutWelcomeBinding layoutWelcome;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final SideNavRailBinding sideNavRail;

  /**
   * A leanback VerticalGridView, kept as its concrete type so callers can use its grid-specific
   * methods without a cast.
   */
  @NonNull
  public final VerticalGridView verticalGridView;

  /**
   * Private, so instances come only from bind, where every view and nested binding has already
   * been resolved.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull HeroBannerLayoutBinding includeHeroBanner,
      @NonNull LayoutMyListBinding includeMyListView,
      @NonNull LayoutScheduleBinding includeScheduleView,
      @NonNull LayoutSearchBinding includeSearchView,
      @NonNull FrameLayout layoutContentContainer, @NonNull LayoutHistoryBinding layoutHistory,
      @NonNull RelativeLayout layoutHomeView, @NonNull LayoutMyBoardBinding layoutMyBoard,
      @NonNull LayoutSettingsBinding layoutSettings, @NonNull LayoutSplashBinding layoutSplash,
      @NonNull LayoutWelcomeBinding layoutWelcome, @NonNull ProgressBar progressLoading,
      @NonNull SideNavRailBinding sideNavRail, @NonNull VerticalGridView verticalGridView) {
    this.rootView = rootView;
    this.includeHeroBanner = includeHeroBanner;
    this.includeMyListView = includeMyListView;
    this.includeScheduleView = includeScheduleView;
    this.includeSearchView = includeSearchView;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutHistory = layoutHistory;
    this.layoutHomeView = layoutHomeView;
    this.layoutMyBoard = layoutMyBoard;
    this.layoutSettings = layoutSettings;
    this.layoutSplash = layoutSplash;
    this.layoutWelcome = layoutWelcome;
    this.progressLoading = progressLoading;
    this.sideNavRail = sideNavRail;
    this.verticalGridView = verticalGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. A non-null
    // parent is required when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its ID.
    int id;
    // Nested bind calls run inside this block. A section missing one of its own required views
    // therefore throws from that nested bind, naming the inner ID, before any later lookup here
    // runs. For example, if the hero banner lacks tv_hero_title, HeroBannerLayoutBinding.bind
    // throws and include_my_list_view is never looked up.
    missingId: {
      id = R.id.include_hero_banner;
      // Found as a plain View; HeroBannerLayoutBinding.bind then casts it to FrameLayout, so the
      // included layout's root must be a FrameLayout.
      View includeHeroBanner = ViewBindings.findChildViewById(rootView, id);
      if (includeHeroBanner == null) {
        break missingId;
      }
      // Passing the include's root means the nested binding searches that root's children, keeping
      // its IDs scoped to this section.
      HeroBannerLayoutBinding binding_includeHeroBanner = HeroBannerLayoutBinding.bind(includeHeroBanner);

      id = R.id.include_my_list_view;
      View includeMyListView = ViewBindings.findChildViewById(rootView, id);
      if (includeMyListView == null) {
        break missingId;
      }
      LayoutMyListBinding binding_includeMyListView = LayoutMyListBinding.bind(includeMyListView);

      id = R.id.include_schedule_view;
      View includeScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (includeScheduleView == null) {
        break missingId;
      }
      LayoutScheduleBinding binding_includeScheduleView = LayoutScheduleBinding.bind(includeScheduleView);

      id = R.id.include_search_view;
      View includeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchView == null) {
        break missingId;
      }
      LayoutSearchBinding binding_includeSearchView = LayoutSearchBinding.bind(includeSearchView);

      // Not an included section, so it is stored as the FrameLayout itself and not wrapped in
      // another binding.
      id = R.id.layout_content_container;
      FrameLayout layoutContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = R.id.layout_history;
      View layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }
      LayoutHistoryBinding binding_layoutHistory = LayoutHistoryBinding.bind(layoutHistory);

      // Stored as a RelativeLayout directly; a view with this ID but another type would fail the
      // generic cast in findChildViewById.
      id = R.id.layout_home_view;
      RelativeLayout layoutHomeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeView == null) {
        break missingId;
      }

      id = R.id.layout_my_board;
      View layoutMyBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyBoard == null) {
        break missingId;
      }
      LayoutMyBoardBinding binding_layoutMyBoard = LayoutMyBoardBinding.bind(layoutMyBoard);

      id = R.id.layout_settings;
      View layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }
      LayoutSettingsBinding binding_layoutSettings = LayoutSettingsBinding.bind(layoutSettings);

      id = R.id.layout_splash;
      View layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }
      LayoutSplashBinding binding_layoutSplash = LayoutSplashBinding.bind(layoutSplash);

      id = R.id.layout_welcome;
      View layoutWelcome = ViewBindings.findChildViewById(rootView, id);
      if (layoutWelcome == null) {
        break missingId;
      }
      LayoutWelcomeBinding binding_layoutWelcome = LayoutWelcomeBinding.bind(layoutWelcome);

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.side_nav_rail;
      View sideNavRail = ViewBindings.findChildViewById(rootView, id);
      if (sideNavRail == null) {
        break missingId;
      }
      SideNavRailBinding binding_sideNavRail = SideNavRailBinding.bind(sideNavRail);

      id = R.id.vertical_grid_view;
      VerticalGridView verticalGridView = ViewBindings.findChildViewById(rootView, id);
      if (verticalGridView == null) {
        break missingId;
      }

      // The root cast requires activity_main's top view to be a FrameLayout; any other type throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityMainBinding((FrameLayout) rootView, binding_includeHeroBanner,
          binding_includeMyListView, binding_includeScheduleView, binding_includeSearchView,
          layoutContentContainer, binding_layoutHistory, layoutHomeView, binding_layoutMyBoard,
          binding_layoutSettings, binding_layoutSplash, binding_layoutWelcome, progressLoading,
          binding_sideNavRail, verticalGridView);
    }
    // Reached only through break, so id names the failed top-level lookup. Failures inside nested
    // bindings throw earlier with their own IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
