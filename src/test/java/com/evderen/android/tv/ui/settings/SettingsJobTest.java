package com.evderen.android.tv.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.TvActivity;
import com.evderen.data.bridge.ContactHelper;
import com.evderen.start.TvStart.Screen;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServers;

/**
 * Settings as the program shows it: the installed version, the contact card whose focus draws the
 * QR code of the link (white modules on the dark card, read back with zxing), a first click that
 * shows the link and a second that opens it, and Exit that moves the task to the back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

    @Test
    public void settingsShowsVersionQrLinkAndExits() throws Exception {
        StubServers.start();
        Screen screen = new Screen(Robolectric.buildActivity(TvActivity.class).setup());
        // My Board's Settings button on the main graph; the splash leaves the back stack as it does for the host
        Navigation.findNavController(screen.activity, R.id.nav_host_fragment).navigate(R.id.goToSettings, null,
                new NavOptions.Builder().setPopUpTo(R.id.splash, true).build());
        screen.settle();
        String installed = com.evderen.data.bridge.UpdateChecker.installedVersionName();
        assertTrue(screen.text(), screen.text().contains("Version " + installed));

        View telegram = screen.activity.findViewById(R.id.buttonTelegram);
        telegram.requestFocusFromTouch();
        screen.settle();
        ImageView qr = screen.activity.findViewById(R.id.imageQR);
        assertEquals("https://t.me/+exampleinvite", decode(qr));

        screen.press("DPAD_CENTER");
        TextView link = screen.activity.getWindow().getDecorView().findViewWithTag("evderen_tg_link");
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals(ContactHelper.TELEGRAM_URL, link.getText().toString());
        assertNull(shadowOf(screen.activity.getApplication()).getNextStartedActivity());
        screen.press("DPAD_CENTER");
        Intent opened = shadowOf(screen.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(ContactHelper.TELEGRAM_URL, opened.getDataString());

        screen.activity.findViewById(R.id.textExitOnStream).requestFocus();
        screen.press("DPAD_CENTER");
        assertTrue(shadowOf(screen.activity).isTaskMovedToBack());
    }

    /** Draws the image view as the screen does and reads the QR code in it (light modules on dark). */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source.invert()))).getText();
    }
}
