package com.evderen.android.tv.ui.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.databinding.HomeBaseBinding;
import app.ui.listeners.MenuTab;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.data.bridge.UpdateChecker;
import com.evderen.data.bridge.WelcomePrefs;
import com.evderen.start.TvStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The start-up jobs: splash → update screen (the stub offers 1.1.0) → skip → host; the host's side menu (its mark kept past a title's detail). */
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {

    @Test
    public void theOfferedUpdateIsShownAndSkipLeadsToTheHost() throws Exception {
        FragmentActivity activity = start().get();
        NavController main = mainNav(activity);
        settleUntil(() -> main.getCurrentDestination().getId() != R.id.splash);
        assertEquals(R.id.update, main.getCurrentDestination().getId());
        TextView notes = activity.findViewById(R.id.textChangelog);
        assertEquals("Faster start, new schedule screen.", notes.getText().toString());

        // The download key saves the stub's APK and fires the install intent (installs from this app allowed).
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        activity.findViewById(R.id.buttonUpdateNow).requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        activity.findViewById(R.id.buttonSkipVer).requestFocus();
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.id.host, main.getCurrentDestination().getId());
    }

    @Test
    public void theSideMenuSwitchesTabs() throws Exception {
        ActivityController<TvActivity> controller = start();
        FragmentActivity activity = controller.get();
        NavController main = mainNav(activity);
        main.navigate(R.id.goToHost);
        settle();
        TvHostFragment host = (TvHostFragment) navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
        HomeBaseBinding binding = host.getBinding();
        assertEquals(R.id.home, host.navController.getCurrentDestination().getId());
        assertEquals(MenuTab.HOME, binding.homeMenu.getCurrentSelected());

        // The menu holds the focus on Home's item; the D-pad moves down and up between items and picks Trending.
        TvStart.Screen screen = new TvStart.Screen(controller);
        assertEquals(R.id.layoutHome, screen.focused().getId());
        // Into Home's content and down to its first row's first card; left there hands the focus back to the menu.
        settleUntil(() -> screen.text().contains("Trending Now"));
        screen.press("DPAD_RIGHT");
        screen.press("DPAD_DOWN");
        assertFalse(binding.homeMenu.hasFocus());
        screen.press("DPAD_LEFT");
        assertEquals(R.id.layoutHome, screen.focused().getId());
        screen.press("DPAD_DOWN");
        screen.press("DPAD_DOWN");
        assertEquals(R.id.layoutSchedules, screen.focused().getId());
        screen.press("DPAD_UP");
        assertEquals(R.id.layoutTrending, screen.focused().getId());
        screen.press("DPAD_CENTER");
        assertEquals(R.id.trending, host.navController.getCurrentDestination().getId());
        assertEquals(MenuTab.TRENDING, binding.homeMenu.getCurrentSelected());

        // A title opened on Schedules, then back: Schedules shows and the menu marks it.
        host.focusMenu();
        screen.press("DPAD_DOWN");
        screen.press("DPAD_CENTER");
        assertEquals(R.id.schedulers, host.navController.getCurrentDestination().getId());
        settleUntil(() -> screen.text().contains("Episode "));
        screen.press("DPAD_RIGHT"); // from the day to its first card
        screen.press("DPAD_CENTER");
        assertEquals(R.id.movieDetail, main.getCurrentDestination().getId());
        screen.press("BACK");
        assertEquals(R.id.host, main.getCurrentDestination().getId());
        assertEquals(R.id.schedulers, host.navController.getCurrentDestination().getId());
        assertEquals(MenuTab.SCHEDULERS, host.getBinding().homeMenu.getCurrentSelected());
    }

    /**
     * Starts the launcher activity against the stubs, the welcome accepted. The tabs of other
     * screens that do not compile yet come up as empty fragments; UpdateChecker checks once a
     * process, so a check that an earlier test ran without the stubs is run again.
     */
    private static ActivityController<TvActivity> start() throws Exception {
        stubs.StubServers.start();
        // The splash waits for the check at most 5 s: it runs here first, against the stubs, until it
        // sees the offered version (a check that ended without one, from before the stubs, is run again).
        Field done = UpdateChecker.class.getDeclaredField("done");
        Field started = UpdateChecker.class.getDeclaredField("started");
        done.setAccessible(true);
        started.setAccessible(true);
        for (int i = 0; i < 1000 && !UpdateChecker.hasUpdate(); i++) {
            if (done.getBoolean(null) || !started.getBoolean(null)) {
                started.setBoolean(null, false);
                done.setBoolean(null, false);
                UpdateChecker.start();
            }
            Thread.sleep(20);
        }
        // A TV has no touch mode: focus moves with the D-pad.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        WelcomePrefs.setAccepted(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), TvActivity.class.getName());
        ActivityController<TvActivity> controller = Robolectric.buildActivity(TvActivity.class, intent);
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                try {
                    Class.forName(className, false, classLoader);
                } catch (ClassNotFoundException e) {
                    return new Fragment();
                }
                return super.instantiate(classLoader, className);
            }
        });
        return controller.setup();
    }

    private static NavHostFragment navHost(FragmentActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity activity) {
        return navHost(activity).getNavController();
    }

    private static void press(FragmentActivity activity, int code) throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
    }

    private static void settle() throws InterruptedException {
        settleUntil(() -> false);
    }

    /** Runs the main looper in 100 ms steps (and lets background work run) until the condition holds, at most 10 s. */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 || (i < 400 && !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
