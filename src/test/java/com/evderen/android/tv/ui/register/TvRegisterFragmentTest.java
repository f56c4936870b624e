/*
 * Runs the register flow end to end under Robolectric: it launches the app, logs out, opens the
 * login screen, clicks its register button, and then fills the register form twice through its
 * view binding. The first submit has passwords that differ, so it must show a toast and stay on
 * the register destination. The second submit has matching passwords, so it must leave the user
 * logged in on the host destination. A settle follows every navigation and click so that fragment
 * changes and toasts have run before the assertions read them.
 */
package com.evderen.android.tv.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.RegisterBinding;
import app.databinding.SignInBaseBinding;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.login.email.TvLoginFragment;
import com.evderen.data.bridge.AuthBridge;
import com.evderen.start.TvStart.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, reached from the login screen's register button: mismatched passwords are refused, a new account signs in. */
@RunWith(RobolectricTestRunner.class)
public class TvRegisterFragmentTest {

    @Test
    public void registerRefusesMismatchedPasswordsThenSignsTheNewAccountIn() throws Exception {
        Screen screen = Screen.launch("");
        // Logging out first means the closing isLoggedIn check can only pass because of this
        // registration, not because of a session left by another test.
        AuthBridge.logout();
        NavHostFragment navHost = (NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController nav = navHost.getNavController();
        nav.navigate(R.id.goToLogin);
        // The primary navigation fragment is the login fragment only after the navigation has run,
        // so the screen settles before the cast.
        screen.settle();
        ((SignInBaseBinding) ((TvLoginFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment()).getBinding())
                .buttonRegister.performClick();
        screen.settle();
        assertEquals(R.id.register, nav.getCurrentDestination().getId());
        RegisterBinding binding = (RegisterBinding) ((TvRegisterFragment) navHost.getChildFragmentManager()
                .getPrimaryNavigationFragment()).getBinding();

        // The name and email carry surrounding spaces on purpose, and the email includes
        // System.nanoTime() so that each run registers an address not used before.
        binding.displayNameEdit.setText(" New Viewer ");
        binding.emailEdit.setText("new" + System.nanoTime() + "@example.com ");
        binding.passwordEdit.setText("secret1");
        binding.confirmPasswordEdit.setText("secret2");
        binding.registerButton.performClick();
        screen.settle();
        // The mismatch is reported as a toast, read here from Robolectric's shadow, and the
        // destination check below shows that the form stayed open.
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.register, nav.getCurrentDestination().getId());

        binding.confirmPasswordEdit.setText("secret1");
        binding.registerButton.performClick();
        screen.settle();
        assertTrue(AuthBridge.isLoggedIn());
        assertEquals(R.id.host, nav.getCurrentDestination().getId());
    }
}
