/*
 * Walks the forgot-password flow from the login screen: an account is registered and logged out,
 * the app navigates to login, the forgot-password button opens the reset screen, and a padded
 * email is submitted. The outcome is read from the latest toast and from the navigation
 * destination, which is back at login.
 */
package com.evderen.android.tv.ui.forgot_password;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ForgotPasswordBaseBinding;
import app.databinding.SignInBaseBinding;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.login.email.TvLoginFragment;
import com.evderen.data.bridge.AuthBridge;
import com.evderen.start.TvStart.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, reached from the login screen: the reset mail is sent and confirmed, then back to the login. */
@RunWith(RobolectricTestRunner.class)
public class TvForgotPasswordFragmentTest {

    @Test
    public void theResetMailIsSentAndConfirmed() throws Exception {
        Screen screen = Screen.launch("");
        // nanoTime makes the address unique per run, so registration does not meet an existing
        // account.
        String email = "forgot" + System.nanoTime() + "@example.com";
        AuthBridge.register(email, "Viewer", "secret1");
        AuthBridge.logout();
        NavHostFragment navHost = (NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController nav = navHost.getNavController();
        nav.navigate(R.id.goToLogin);
        screen.settle();
        ((SignInBaseBinding) ((TvLoginFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment()).getBinding())
                .buttonForgotPassword.performClick();
        screen.settle();
        assertEquals(R.id.forgotPassword, nav.getCurrentDestination().getId());
        ForgotPasswordBaseBinding binding = (ForgotPasswordBaseBinding) ((TvForgotPasswordFragment) navHost
                .getChildFragmentManager().getPrimaryNavigationFragment()).getBinding();

        // Spaces around the address are expected to be ignored, since the reset still succeeds.
        binding.emailEditText.setText(" " + email + " ");
        // forgotTitle is the view clicked to submit; settle lets the request finish so the toast
        // and the navigation are in place.
        binding.forgotTitle.performClick();
        screen.settle();
        assertEquals("We have sent you a link to reset your password", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.login, nav.getCurrentDestination().getId());
    }
}
