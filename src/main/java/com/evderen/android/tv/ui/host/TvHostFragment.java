package com.evderen.android.tv.ui.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.HomeBaseBinding;
import app.di.GoToDetailAction;
import app.host.BackPressCallback;
import app.host.DeferredAction;
import app.host.HiltTvFragment;
import app.host.LazyFactory;
import app.ui.listeners.CustomDialog;
import app.ui.listeners.HomeMenuListener;
import app.ui.listeners.MenuTab;

import base.EdgeListener;

import changepassword.CreationExtrasProvider;
import changepassword.FactoryProvider;
import changepassword.StoreOwnerProvider;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.HomeMenuView;
import com.evderen.domain.model.Movie;

import dpad.OnDpadLeftListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import movies.home.FragmentViewModel;

/**
 * The host: the side menu (HomeMenuView) beside an inner nav host whose graph (nav_host) holds the
 * tabs, Home first. A picked menu item navigates the inner graph; DeferredAction keeps the menu's
 * selection and the back callback in step with the inner back stack. The tabs reach the host two
 * fragment levels up to open a title's detail or to hand focus back to the menu.
 */
public final class TvHostFragment extends HiltTvFragment<TvHostViewModel, HomeBaseBinding> implements HomeMenuListener, OnDpadLeftListener {
    public static int defaultFlags;

    public final ViewModelLazy viewModelLazy;
    /** The menu's width while it is expanded (labels shown) and while it is collapsed (icons only). */
    public final Lazy expandedMenuWidth = LazyKt.lazy(new LazyFactory(this, 0));
    public final Lazy collapsedMenuWidth = LazyKt.lazy(new LazyFactory(this, 1));
    public final Lazy backPressCallback = LazyKt.lazy(new LazyFactory(this, 2));
    public final DeferredAction backStackListener = new DeferredAction(0, this);
    /** The inner graph's controller, set once the view is created. */
    public NavController navController;
    /** With exit confirmation on, back asks before leaving; off, back returns to Home, then leaves. */
    public boolean confirmExit;
    private ViewTreeObserver.OnGlobalFocusChangeListener menuFocusWatcher;

    public TvHostFragment() {
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TvHostViewModel.class),
                new StoreOwnerProvider(owner, 8), new FactoryProvider(this, owner, 8), new CreationExtrasProvider(owner, 8));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tv_host;
    }

    @Override
    public final FragmentViewModel getViewModel() {
        return (TvHostViewModel) viewModelLazy.getValue();
    }

    public final BackPressCallback getBackPressCallback() {
        return (BackPressCallback) backPressCallback.getValue();
    }

    @Override
    public final void setupViews() {
        NavHostFragment navHost = (NavHostFragment) getChildFragmentManager().findFragmentById(R.id.nested_nav_host_fragment);
        navController = navHost.getNavController();
        navHost.getChildFragmentManager().addOnBackStackChangedListener(backStackListener);
        HomeMenuView menu = requireBinding().homeMenu;
        menu.setMenuClickListener(this);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), getBackPressCallback());
        // A view made again (back from a title's detail) finds the inner back stack kept: the menu selects its tab.
        backStackListener.onBackStackChanged();
        // The menu folds back to icons as soon as focus moves into the tab's content.
        menuFocusWatcher = (oldFocus, newFocus) -> {
            if (newFocus != null && getBinding() != null && !isInMenu(newFocus)) {
                collapseMenu();
            }
        };
        menu.getViewTreeObserver().addOnGlobalFocusChangeListener(menuFocusWatcher);
        // Home is selected and the menu takes focus once the view is attached.
        menu.post(this::focusMenu);
    }

    @Override
    public final void onDestroyView() {
        HomeBaseBinding binding = getBinding();
        if (binding != null && menuFocusWatcher != null) {
            binding.homeMenu.getViewTreeObserver().removeOnGlobalFocusChangeListener(menuFocusWatcher);
        }
        Fragment navHost = getChildFragmentManager().findFragmentById(R.id.nested_nav_host_fragment);
        if (navHost != null) {
            navHost.getChildFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        navController = null;
        super.onDestroyView();
    }

    /** Shows the tab's screen in the inner graph: Home by going back to it, the others on top of Home. */
    @Override
    public final void onTabSelected(MenuTab tab) {
        NavController controller = navController;
        if (controller == null) {
            return;
        }
        int destination;
        switch (tab) {
            case SEARCH:
                destination = R.id.search;
                break;
            case TRENDING:
                destination = R.id.trending;
                break;
            case SCHEDULERS:
                destination = R.id.schedulers;
                break;
            case MY_LIST:
                destination = R.id.myList;
                break;
            case MY_BOARD:
                destination = R.id.myBoard;
                break;
            default:
                controller.popBackStack(R.id.home, false);
                return;
        }
        controller.navigate(destination, null, new NavOptions.Builder().setPopUpTo(R.id.home, false).setLaunchSingleTop(true).build());
    }

    /** Expands the menu and moves focus to its selected item. */
    public final void focusMenu() {
        HomeBaseBinding binding = getBinding();
        if (binding == null) {
            return;
        }
        setMenuWidth(binding.homeMenu, (Integer) expandedMenuWidth.getValue());
        HomeMenuView.Companion.setupMenuExpandedUI(binding.homeMenu);
    }

    public final void collapseMenu() {
        HomeMenuView menu = requireBinding().homeMenu;
        menu.setLabelsVisible(false);
        menu.setChildrenFocusable(false);
        setMenuWidth(menu, (Integer) collapsedMenuWidth.getValue());
    }

    /** TvActivity's D-pad left: the shown tab, at its content's start, hands focus back to the menu (onTopEdge). */
    @Override
    public final void onDpadLeft() {
        Fragment navHost = getChildFragmentManager().findFragmentById(R.id.nested_nav_host_fragment);
        Fragment tab = navHost != null ? navHost.getChildFragmentManager().getPrimaryNavigationFragment() : null;
        if (tab instanceof EdgeListener && tab.getView() != null) {
            ((EdgeListener) tab).onTopEdge();
        }
    }

    /** The trending tab's way back to the tabs: the side menu. */
    public final void focusTabLayout() {
        focusMenu();
    }

    /** A tab passes back on when its own content has nothing left to go back through. */
    public final void onChildBackPressed() {
        focusMenu();
    }

    public final void openMovieDetail(Movie movie) {
        navigate(new GoToDetailAction(movie));
    }

    public final void openMovie(Movie movie) {
        openMovieDetail(movie);
    }

    public final void showExitDialog() {
        CustomDialog dialog = new CustomDialog(requireContext());
        dialog.message = getString(R.string.title_confirm_exit);
        dialog.positiveText = getString(R.string.title_yes);
        dialog.negativeText = getString(R.string.title_no);
        dialog.positiveListener = () -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return Unit.INSTANCE;
        };
        dialog.show();
    }

    private boolean isInMenu(View view) {
        HomeMenuView menu = requireBinding().homeMenu;
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == menu) {
                return true;
            }
        }
        return false;
    }

    private static void setMenuWidth(HomeMenuView menu, int width) {
        ViewGroup.LayoutParams params = menu.getLayoutParams();
        if (params != null && params.width != width) {
            params.width = width;
            menu.setLayoutParams(params);
        }
    }
}
