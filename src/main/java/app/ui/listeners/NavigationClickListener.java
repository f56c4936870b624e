package app.ui.listeners;

import a2.v0_2;

import android.view.View;

import app.profile.AvatarAdapter;
import app.profile.ProfileUpdateContinuation;
import app.profile.TvProfileFragment;

import app.ui.model.Avatar;

import c.n_2;

import com.evderen.android.tv.R;
import com.evderen.android.tv.customviews.HomeMenuView;
import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment;
import com.evderen.android.tv.ui.host.TvHostFragment;
import com.evderen.android.tv.ui.profile.TvProfileViewModel;

import app.common.d0_2;

import movies.home.FragmentNavigation;
import movies.home.HomeMovieFragment;

import app.tv.settings.PlayerSettingsFragment;

import s7.x_2;

import screens.BackButtonFragment;

import x5.e0_2;
import x5.f2_2;

/**
 * The class that target must have depends on type. A mismatched pair throws ClassCastException on
 * click. Case 0 falls out of the switch to the code below it, and any type above 7 or below 0
 * takes the default branch.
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
            default: {
                x_2 controlView = ((s7.l_2) this.target).h;
                f2_2 player = controlView.G0;
                // Parameters change only when a player exists and d(29) is true. Otherwise the
                // popup J stays open.
                if (player != null && ((x5.e_2) player).d(29)) {
                    r7.i_2 parameters = ((e0_2) controlView.G0).H();
                    f2_2 currentPlayer = controlView.G0;
                    r7.h_2 builder = new r7.h_2(parameters);
                    builder.a(3);
                    builder.u = -3;
                    r7.i_2 newParameters = new r7.i_2(builder);
                    ((e0_2) currentPlayer).S(newParameters);
                    controlView.J.dismiss();
                }
                return;
            }
            case 7: {
                s7.r_2 holder = (s7.r_2) this.target;
                int position = holder.e();
                x_2 controlView = holder.x;
                View anchor = controlView.b0;
                v0_2 adapter;
                // Row 0 opens adapter F and row 1 opens adapter H, both anchored at b0. Any other
                // row only dismisses the popup.
                if (position == 0) {
                    adapter = controlView.F;
                } else {
                    if (position != 1) {
                        controlView.J.dismiss();
                        return;
                    }
                    adapter = controlView.H;
                }
                controlView.e(adapter, anchor);
                return;
            }
            case 6: {
                x_2 controlView = ((s7.l_2) this.target).h;
                f2_2 player = controlView.G0;
                if (player != null && ((x5.e_2) player).d(29)) {
                    r7.i_2 parameters = ((e0_2) controlView.G0).H();
                    f2_2 currentPlayer = controlView.G0;
                    r7.h_2 builder = new r7.h_2(parameters);
                    builder.a(1);
                    builder.g(1);
                    r7.i_2 newParameters = new r7.i_2(builder);
                    ((e0_2) currentPlayer).S(newParameters);
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // The label in slot 1 of E.e is updated only after the new parameters have
                    // been applied, inside the same check.
                    controlView.E.e[1] = string;
                    controlView.J.dismiss();
                }
                return;
            }
            case 5: {
                TvProfileFragment fragment = (TvProfileFragment) this.target;
                AvatarAdapter adapter = fragment.getAvatarAdapter();
                Avatar avatar;
                // A negative selectedPosition means no avatar is chosen. The click then does
                // nothing.
                if (adapter.selectedPosition >= 0) {
                    avatar = (Avatar) adapter.m().get(adapter.selectedPosition);
                } else {
                    avatar = null;
                }
                if (avatar != null) {
                    TvProfileViewModel viewModel = fragment.getViewModel();
                    viewModel.launch(true, new ProfileUpdateContinuation(viewModel, avatar, null));
                }
                return;
            }
            case 4: {
                d0_2 fragment = (PlayerSettingsFragment) this.target;
                n_2 activity = fragment.k();
                // k() may return null, and the click is then ignored.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 3: {
                d0_2 fragment = (BackButtonFragment) this.target;
                n_2 activity = fragment.k();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                FragmentNavigation.navigateBack((TvEpisodeListFragment) this.target);
                return;
            }
            case 1: {
                ((HomeMovieFragment) this.target).close();
                return;
            }
            case 0:
        }
        // Reached only for type 0. This opens MY_BOARD only when a menu listener is set, and it
        // assumes that listener is a TvHostFragment.
        HomeMenuView homeMenuView = (HomeMenuView) this.target;
        HomeMenuListener listener = homeMenuView.menuListener;
        if (listener != null) {
            ((TvHostFragment) listener).onTabSelected(MenuTab.MY_BOARD);
        }
    }
}
