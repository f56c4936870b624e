/*
 * Walks the cold start a TV launcher performs, in three checks. First, Robolectric's application
 * object must be the EvderenApp class. Second, the package's first LEANBACK_LAUNCHER activity must
 * be TvActivity. Third, building that activity from the launcher intent must leave its nav host on
 * the splash destination with a TvSplashFragment in front.
 */
package com.evderen.android.tv.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.tv.EvderenApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The start as a TV launcher runs it: the manifest's Application, its launcher activity, the splash in the nav host. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void theLauncherActivityOpensOnTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof EvderenApp);
        // The query is tied to this package with setPackage, so launcher entries of other
        // installed packages cannot be matched.
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(query, 0);
        // With no matching filter the list is empty and get(0) throws, so the test fails before
        // the name comparison.
        assertEquals(TvActivity.class.getName(), found.get(0).activityInfo.name);

        // The intent copies the query's action and category and adds the explicit class; setup()
        // drives the activity through create, start and resume, so the nav host has already
        // inflated its start destination.
        FragmentActivity activity = Robolectric.buildActivity(TvActivity.class, new Intent(query).setClassName(context, TvActivity.class.getName())).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.splash, host.getNavController().getCurrentDestination().getId());
        // The destination id alone does not prove a fragment was created, so the nav host's
        // primary fragment is checked as well.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof TvSplashFragment);
    }
}
