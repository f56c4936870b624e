/*
 * Drives the player's foreground service through a full start and stop. The player activity is
 * created with SDK_INT lowered to 32 so that it sends the service's start intent, which is then
 * fed to a ServiceController, and the notification the service posts supplies the stop intent.
 * Between the two commands the test checks the foreground notification, its text and channel, and
 * that the wake and Wi-Fi locks are held; afterwards it checks that both are released and that the
 * service left the foreground and stopped itself.
 */
package com.evderen.android.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.data.bridge.EvderenBridge;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import player.PlayerIntentFactory;
import stubs.StubServers;

/**
 * The player's foreground service: the action_start intent that TvPlayerActivity sends below API 33
 * holds notification 88 and the locks; the notification's action_stop lets them go.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaServiceTest {

    @Test
    public void startHoldsNotificationAndLocksStopReleasesThem() {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
        // From API 33 the watching notification needs the notification permission.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Intent player = PlayerIntentFactory.createIntent(app, 9002L, "Episode 1", -1L, "", 0, Collections.emptyList(), false);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared across tests, so the finally block restores it even
        // when creating the activity throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            Robolectric.buildActivity(TvPlayerActivity.class, player).create();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Robolectric records started services without running them, so the service is built here
        // from the recorded intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("action_start", start.getAction());
        assertEquals(MediaService.class.getName(), start.getComponent().getClassName());
        ServiceController<MediaService> controller = Robolectric.buildService(MediaService.class, start);
        // idleMainLooper runs the work the start command posted before the notification and locks
        // are checked.
        MediaService service = controller.create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();

        assertEquals(88, shadowOf(service).getLastForegroundNotificationId());
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        assertEquals("Episode 1", shadowOf(shadowOf(notifications).getNotification(88)).getContentText());
        // From Android 8.0 the system shows only a notification whose channel exists.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getNotification(88).getChannelId()));
        PowerManager.WakeLock wakeLock = MediaService.getWakeLock(service);
        WifiManager.WifiLock wifiLock = (WifiManager.WifiLock) service.mediaSession.getValue();
        assertTrue(wakeLock.isHeld());
        assertTrue(wifiLock.isHeld());

        // The stop intent is the one saved in the notification's content PendingIntent; sending it
        // through the same controller makes the same service instance handle it.
        Intent stop = shadowOf(shadowOf(notifications).getNotification(88).contentIntent).getSavedIntent();
        controller.withIntent(stop).startCommand(0, 2);
        ShadowLooper.idleMainLooper();

        assertFalse(wakeLock.isHeld());
        assertFalse(wifiLock.isHeld());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
