/*
 * Back-press handler for TvHostFragment, enabled from construction. With confirmExit set it only
 * shows the exit dialog and stays enabled; otherwise it pops the navigation back stack down to the
 * home destination and turns itself off.
 */
package app.host;

import androidx.activity.OnBackPressedCallback;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.host.TvHostFragment;

import androidx.navigation.NavController;

public final class BackPressCallback extends OnBackPressedCallback {
    public final TvHostFragment fragment;

    public BackPressCallback(TvHostFragment tvHostFragment) {
        super(true);
        this.fragment = tvHostFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        TvHostFragment tvHostFragment = this.fragment;
        if (tvHostFragment.confirmExit) {
            tvHostFragment.showExitDialog();
            return;
        }
        NavController navControl = tvHostFragment.navController;
        if (navControl != null) {
            navControl.popBackStack(R.id.home, false);
        }
        // Once disabled, the next back press goes to the dispatcher's other handlers until
        // something enables this callback again.
        setEnabled(false);
    }
}
