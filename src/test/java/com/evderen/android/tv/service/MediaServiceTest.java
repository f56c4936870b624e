package com.evderen.android.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** The player's foreground service: action_start holds notification 88 and the locks, action_stop lets them go. */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @Test
    public void startHoldsNotificationAndLocksStopReleasesThem() {
        // From API 33 the watching notification needs the notification permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Intent start = new Intent("action_start").putExtra("extra_media_title", "Episode 1");
        ServiceController<MediaService> controller = Robolectric.buildService(MediaService.class, start);
        MediaService service = controller.create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();

        assertEquals(88, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        assertEquals("Episode 1", shadowOf(shadowOf(notifications).getNotification(88)).getContentText());
        PowerManager.WakeLock wakeLock = MediaService.getWakeLock(service);
        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) service.mediaSession.getValue();
        assertTrue(wakeLock.isHeld());
        assertTrue(wifiLock.isHeld());

        controller.withIntent(new Intent("action_stop")).startCommand(0, 2);
        ShadowLooper.idleMainLooper();

        assertFalse(wakeLock.isHeld());
        assertFalse(wifiLock.isHeld());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
