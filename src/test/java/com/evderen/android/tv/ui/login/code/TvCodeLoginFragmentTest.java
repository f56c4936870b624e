package com.evderen.android.tv.ui.login.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.SignInCodeBaseBinding;
import app.nativeconfig.NativeConfig;

import com.evderen.android.tv.R;
import com.evderen.start.TvStart.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in by code: the number pad fills the boxes, the code goes through the legacy REST path, the host follows. */
@RunWith(RobolectricTestRunner.class)
public class TvCodeLoginFragmentTest {

    @Test
    public void thePadFillsTheBoxesAnUnknownCodeShowsTheErrorAKnownOneSignsIn() throws Exception {
        Screen screen = Screen.launch("");
        FragmentActivity activity = (FragmentActivity) screen.activity;
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = navHost.getNavController();
        nav.navigate(R.id.codeLogin);
        screen.settle();
        TvCodeLoginFragment fragment = (TvCodeLoginFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        SignInCodeBaseBinding binding = (SignInCodeBaseBinding) fragment.getBinding();

        type(screen, binding, R.id.buttonNumber1, R.id.buttonNumber2, R.id.buttonNumber3, R.id.buttonDel, R.id.buttonNumber3);
        assertEquals("1", binding.codeDigit1.getText().toString());
        assertEquals("3", binding.codeDigit3.getText().toString());
        assertEquals("", binding.codeDigit4.getText().toString());
        type(screen, binding, R.id.buttonNumber0);
        assertEquals(View.VISIBLE, binding.codeErrorText.getVisibility());
        assertEquals(R.id.codeLogin, nav.getCurrentDestination().getId());

        type(screen, binding, R.id.buttonDel, R.id.buttonDel, R.id.buttonDel, R.id.buttonDel);
        assertEquals(View.GONE, binding.codeErrorText.getVisibility());
        type(screen, binding, R.id.buttonNumber1, R.id.buttonNumber7, R.id.buttonNumber5, R.id.buttonNumber6);
        assertEquals(R.id.host, nav.getCurrentDestination().getId());
        assertNotNull(activity.getSharedPreferences("evderen_prefs", 0).getString(NativeConfig.loginKey(), null));
    }

    private static void type(Screen screen, SignInCodeBaseBinding binding, int... keys) {
        for (int key : keys) {
            binding.root.findViewById(key).performClick();
            screen.settle();
        }
    }
}
