/*
 * Drives the TV e-mail sign-in screen under Robolectric. A fresh account is registered and then
 * signed out, and the main NavController is sent to the login destination. The test then fills the
 * fragment's binding and clicks Sign in twice: first with a wrong password, which must keep it on
 * login, and then with the right one, which must reach the host.
 */
package com.evderen.android.tv.ui.login.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.SignInBaseBinding;

import com.evderen.android.tv.R;
import com.evderen.data.bridge.AuthBridge;
import com.evderen.start.TvStart.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in by e-mail on TvActivity's login screen, reached through the graph's goToLogin. */
@RunWith(RobolectricTestRunner.class)
public class TvLoginFragmentTest {

    @Test
    public void signInTrimsTheInputShowsTheWrongPasswordAndLandsOnTheHost() throws Exception {
        Screen screen = Screen.launch("");
        // nanoTime makes the address new on each run, so register does not meet an account already
        // made in this JVM.
        String email = "tv" + System.nanoTime() + "@example.com";
        AuthBridge.register(email, "Viewer", "secret1");
        // Registering leaves the account signed in, and the login screen has to start from the
        // signed-out state.
        AuthBridge.logout();
        NavController nav = ((NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        nav.navigate(R.id.goToLogin);
        screen.settle();
        // The login fragment is the primary navigation fragment of the nav host's child manager,
        // so it can only be looked up after the settle above.
        TvLoginFragment login = (TvLoginFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        SignInBaseBinding binding = (SignInBaseBinding) login.getBinding();

        // The spaces around the address have to be trimmed, or the later correct password would
        // not sign in.
        binding.editEmail.setText("  " + email + " ");
        binding.editPassword.setText("not-it");
        binding.buttonSignIn.performClick();
        screen.settle();
        assertEquals(R.id.login, nav.getCurrentDestination().getId());
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertTrue(!AuthBridge.isLoggedIn());

        // The password is also padded; reaching the host below shows it is trimmed like the
        // address.
        binding.editPassword.setText(" secret1 ");
        binding.buttonSignIn.performClick();
        screen.settle();
        assertTrue(AuthBridge.isLoggedIn());
        assertEquals(R.id.host, nav.getCurrentDestination().getId());
    }
}
