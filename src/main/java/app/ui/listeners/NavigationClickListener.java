package app.ui.listeners;

import android.view.View;

import app.profile.AvatarAdapter;
import app.profile.ProfileUpdateContinuationKt;
import app.profile.TvProfileFragment;

import app.ui.model.Avatar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.HomeMenuView;
import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;
import com.evderen.android.tv.ui.host.TvHostFragment;
import movies.home.BaseFragment;
import movies.home.HomeMovieFragment;
import com.evderen.android.tv.ui.profile.TvProfileViewModel;

import app.tv.settings.PlayerSettingsFragment;



/**
 * The class that target must have depends on type. A mismatched pair throws ClassCastException on
 * click. Case 0 and any other type fall out of the switch to the code below it. (The player
 * control view's own track-selection listeners, which R8 had merged into this class, are
 * ExoPlayer's and come with the library.)
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public NavigationClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 5: {
                TvProfileFragment fragment = (TvProfileFragment) this.target;
                AvatarAdapter adapter = fragment.getAvatarAdapter();
                Avatar avatar;
                // A negative selectedIndex means no avatar is chosen. The click then does
                // nothing.
                if (adapter.selectedIndex >= 0) {
                    avatar = (Avatar) adapter.getCurrentList().get(adapter.selectedIndex);
                } else {
                    avatar = null;
                }
                if (avatar != null) {
                    TvProfileViewModel viewModel = fragment.getViewModel();
                    Avatar chosen = avatar;
                    viewModel.launch(true, (scope, continuation) -> ProfileUpdateContinuationKt.updateProfile(viewModel, chosen, continuation));
                }
                return;
            }
            case 4: {
                Fragment fragment = (PlayerSettingsFragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                // getActivity() may return null, and the click is then ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 3: {
                Fragment fragment = (Fragment) this.target;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                BaseFragment.navigateBack((TvEpisodeListFragment) this.target);
                return;
            }
            case 1: {
                // The fragment's own click: its error view's retry button.
                ((HomeMovieFragment) this.target).onRetryClicked();
                return;
            }
            case 0:
            default:
        }
        // Reached only for type 0. This opens MY_BOARD only when a menu listener is set, and it
        // assumes that listener is a TvHostFragment.
        HomeMenuView homeMenuView = (HomeMenuView) this.target;
        HomeMenuListener listener = homeMenuView.getMenuClickListener();
        if (listener != null) {
            ((TvHostFragment) listener).onTabSelected(MenuTab.MY_BOARD);
        }
    }
}
