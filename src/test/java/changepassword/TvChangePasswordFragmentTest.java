/*
 * Tests a password change end to end: a fresh account is registered, the change-password fragment
 * is added over the launched screen, and its three fields and action button are driven directly,
 * with the latest toast read back as the outcome. Each test then logs out and signs in again
 * through AuthBridge to confirm which password the account holds afterwards.
 */
package changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.databinding.LoginBinding;

import com.evderen.data.bridge.AuthBridge;
import com.evderen.start.TvStart.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import result.Failure;
import result.ResultSuccess;

/** Change password (shown from manage profile; launched here on its own over the signed-in app). */
@RunWith(RobolectricTestRunner.class)
public class TvChangePasswordFragmentTest {

    private Screen screen;
    private LoginBinding binding;

    /**
     * Must run before submit, which needs the screen and binding set here; the nanoTime in the
     * address keeps each run's registration from meeting an existing account.
     */
    private String signInAndOpen() throws Exception {
        screen = Screen.launch("");
        String email = "change" + System.nanoTime() + "@example.com";
        assertTrue(AuthBridge.register(email, "Viewer", "secret1") instanceof ResultSuccess);
        TvChangePasswordFragment fragment = new TvChangePasswordFragment();
        ((FragmentActivity) screen.activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // commitNow adds the fragment at once, and settle runs the pending work so its view is
        // bound before getBinding is read.
        screen.settle();
        binding = (LoginBinding) fragment.getBinding();
        return email;
    }

    private String submit(String current, String newPassword, String confirm) {
        binding.firstEdit.setText(current);
        binding.secondEdit.setText(newPassword);
        binding.thirdEdit.setText(confirm);
        // All three fields are filled before the click, and settle lets the request finish so the
        // latest toast answers this submission.
        binding.actionButton.performClick();
        screen.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theRightCurrentPasswordChangesItForTheNextSignIn() throws Exception {
        String email = signInAndOpen();
        // The current password is given with surrounding spaces and is still expected to pass.
        assertEquals("Password changed", submit(" secret1 ", "secret2", "secret2"));
        AuthBridge.logout();
        // After the change the old password must fail and the new one succeed; the failing result
        // is printed in the message.
        assertTrue(AuthBridge.login(email, "secret1") instanceof Failure);
        Object again = AuthBridge.login(email, "secret2");
        assertTrue(String.valueOf(again), again instanceof ResultSuccess);
    }

    @Test
    public void anEmptyOrWrongCurrentPasswordIsRefused() throws Exception {
        String email = signInAndOpen();
        assertEquals("Please enter your current password", submit("", "secret2", "secret2"));
        assertEquals("Your current password is incorrect", submit("wrong-one", "secret2", "secret2"));
        AuthBridge.logout();
        // Neither refusal may change anything: the original password still signs in.
        assertTrue(AuthBridge.login(email, "secret1") instanceof ResultSuccess);
    }
}
