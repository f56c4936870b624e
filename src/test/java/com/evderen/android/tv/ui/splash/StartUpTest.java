package com.evderen.android.tv.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.welcome.TvWelcomeFragment;
import com.evderen.start.TvStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start as the launcher runs it: the Application, TvActivity, its nav host's splash, then where the splash goes. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void aFirstRunWithNoNewerVersionGoesFromTheSplashToTheWelcome() throws Exception {
        // Installed as new as the version the update stub offers, so the splash finds no update.
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        installed.versionName = "1.1.0";
        installed.setLongVersionCode(2);

        TvStart.Screen screen = TvStart.Screen.launch("");
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) screen.activity)
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        assertEquals(R.id.splash, navController.getGraph().getStartDestinationId());
        for (int i = 0; i < 10 && navController.getCurrentDestination().getId() == R.id.splash; i++) {
            screen.settle();
        }
        assertEquals(R.id.welcome, navController.getCurrentDestination().getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof TvWelcomeFragment);
    }
}
