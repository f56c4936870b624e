/*
 * Back-stack listener whose action is picked by type, with target cast to match. Type 0 treats
 * target as TvHostFragment: it reads the current navigation destination, sets whether the back
 * callback is active, tells TrendingPagination about the tab and highlights it in the home menu.
 * Any other type treats target as TvPlayerActivity and moves focus between the player view and its
 * controls by back-stack depth. A target of the wrong class for its type fails with
 * ClassCastException on the first back-stack change.
 */
package app.host;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.databinding.HomeBaseBinding;
import app.databinding.PlayerBinding;
import app.databinding.PlayerControlsBinding;

import app.ui.listeners.MenuTab;

import kotlin.jvm.internal.Intrinsics;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.data.bridge.TrendingPagination;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class DeferredAction implements FragmentManager.OnBackStackChangedListener {
    public final int type;
    public final Object target;

    public DeferredAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackStackChanged() {
        MenuTab menuTab;
        HomeBaseBinding homeBinding;
        int kind = this.type;
        Object obj = this.target;
        switch (kind) {
            case 0:
                TvHostFragment tvHostFragment = (TvHostFragment) obj;
                int hostFlags = TvHostFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(tvHostFragment, "this$0");
                NavController navControl = tvHostFragment.navController;
                NavDestination destination = navControl == null ? null : navControl.getCurrentDestination();
                Integer destinationId = destination == null ? null : destination.getId();
                // On home the back callback is active only when confirmExit is true, so without it
                // a back press at home reaches other handlers. On the other four tabs it is always
                // active, so back returns to home.
                if (destinationId != null && destinationId.intValue() == R.id.home) {
                    tvHostFragment.getBackPressCallback().setEnabled(tvHostFragment.confirmExit);
                    homeBinding = (HomeBaseBinding) tvHostFragment.getBinding();
                    menuTab = MenuTab.HOME;
                } else if (destinationId != null && destinationId.intValue() == R.id.search) {
                    tvHostFragment.getBackPressCallback().setEnabled(true);
                    homeBinding = (HomeBaseBinding) tvHostFragment.getBinding();
                    menuTab = MenuTab.SEARCH;
                } else if (destinationId != null && destinationId.intValue() == R.id.trending) {
                    tvHostFragment.getBackPressCallback().setEnabled(true);
                    homeBinding = (HomeBaseBinding) tvHostFragment.getBinding();
                    menuTab = MenuTab.TRENDING;
                } else if (destinationId != null && destinationId.intValue() == R.id.schedulers) {
                    tvHostFragment.getBackPressCallback().setEnabled(true);
                    homeBinding = (HomeBaseBinding) tvHostFragment.getBinding();
                    menuTab = MenuTab.SCHEDULERS;
                } else if (destinationId != null && destinationId.intValue() == R.id.myList) {
                    tvHostFragment.getBackPressCallback().setEnabled(true);
                    homeBinding = (HomeBaseBinding) tvHostFragment.getBinding();
                    menuTab = MenuTab.MY_LIST;
                } else {
                    // A destination outside the five tabs, or no destination or no NavController,
                    // leaves the callback, pagination and menu untouched.
                    return;
                }
                // Pagination is notified before the menu selection changes, with the same tab
                // value.
                TrendingPagination.onNavigate(menuTab);
                homeBinding.homeMenu.setSelected(menuTab);
                return;
            default:
                TvPlayerActivity tvPlayerActivity = (TvPlayerActivity) obj;
                Intrinsics.checkNotNullParameter(tvPlayerActivity, "this$0");
                // Example: a fragment pushed over the player makes the count 1, so player
                // descendants are blocked from focus and no focus is requested. Popping it back to
                // 0 restores descendant focus and puts focus on the play/pause button.
                int backStackCount = tvPlayerActivity.getSupportFragmentManager().getBackStackEntryCount();
                PlayerBinding playerBinding = (PlayerBinding) tvPlayerActivity.getBinding();
                // Descendant focus is blocked while something is stacked over the player
                int focusability = backStackCount > 0 ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_BEFORE_DESCENDANTS;
                playerBinding.playerView.setDescendantFocusability(focusability);
                if (backStackCount <= 0) {
                    PlayerControlsBinding controls = tvPlayerActivity.controlsBinding;
                    // The controls binding or its button may be absent; focus is then left where
                    // it is.
                    if (controls != null) {
                        View view = controls.playPauseButton;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
                return;
        }
    }

    /**
     * No-op; only onBackStackChanged acts.
     */
    public final void onChangeStarted() {
    }

    public final void onChangeCommitted() {
    }

    public final void onChangeProgressed() {
    }

    public final void onChangeCancelled() {
    }
}
