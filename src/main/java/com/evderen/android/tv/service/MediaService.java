/*
 * A lifecycle-aware service that runs as a foreground service while playback work is driven by
 * start intents. Its notification builder, player, wake lock and a WifiLock held in mediaSession
 * are lazy, each created by a ServiceComponentFactory on first use. onCreate and an action_start
 * intent put the service in the foreground and launch coroutines in its lifecycle scope.
 * action_stop releases the locks, leaves the foreground and stops the service, and onDestroy
 * releases any lock still held.
 */
package com.evderen.android.tv.service;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.lifecycle.LifecycleService;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.lifecycle.LifecycleOwnerKt;


import kotlin.Lazy;
import kotlin.LazyKt;

import app.playback.service.AcquireWakeLocks;
import app.playback.service.ServiceComponentFactory;
import app.playback.service.ReleaseWakeLocks;
import app.playback.service.ShowNotification;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;



public final class MediaService extends LifecycleService {
    public static final int NO_FLAGS;
    public final Lazy notification;
    public final Lazy player;
    public final Lazy wakeLock;
    public final Lazy mediaSession;

    static {
        NO_FLAGS = 0;
    }

    /** The id of the player's foreground notification. */
    public static final int NOTIFICATION_ID = 88;

    public MediaService() {
        // Each factory gets this service and a distinct index, and none runs before its lazy's
        // first getValue, so constructing the service builds none of these objects.
        ServiceComponentFactory notificationFactory = new ServiceComponentFactory(this, 0);
        notification = LazyKt.lazy(notificationFactory);
        ServiceComponentFactory playerFactory = new ServiceComponentFactory(this, 1);
        player = LazyKt.lazy(playerFactory);
        ServiceComponentFactory wakeLockFactory = new ServiceComponentFactory(this, 2);
        wakeLock = LazyKt.lazy(wakeLockFactory);
        ServiceComponentFactory mediaSessionFactory = new ServiceComponentFactory(this, 3);
        mediaSession = LazyKt.lazy(mediaSessionFactory);
    }

    /**
     * Reading the value creates the wake lock if it does not exist yet, which is why onDestroy
     * checks isInitialized before calling this.
     */
    public static final PowerManager.WakeLock getWakeLock(MediaService service) {
        return (PowerManager.WakeLock) service.wakeLock.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            startForeground(NOTIFICATION_ID, ((NotificationCompat.Builder) notification.getValue()).build());
            // The coroutine runs in the lifecycle scope, so it is cancelled when the service is
            // destroyed; it is launched only after startForeground has returned without throwing.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcquireWakeLocks(this, null));
        } catch (Exception e) {
            // Failures while going to the foreground are ignored
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // The system may pass a null intent here; with no action, neither branch runs and only the
        // superclass result is returned.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null) {
            if (action.equals("action_start")) {
                try {
                    startForeground(NOTIFICATION_ID, ((NotificationCompat.Builder) notification.getValue()).build());
                    // ShowNotification receives the intent so it can act on this start request; if
                    // startForeground or the launch throws, the service stops itself instead.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowNotification(intent, this, null));
                } catch (Exception e) {
                    stopSelf();
                }
            } else if (action.equals("action_stop")) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReleaseWakeLocks(this, null));
                // API 24 and later use the flag form through ServiceCompat, older versions use the
                // boolean form, and both remove the notification.
                if (Build.VERSION.SDK_INT >= 24) {
                    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
                } else {
                    stopForeground(true);
                }
                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Checking isInitialized avoids creating a lock only to release it, and release is called
        // only while the lock is held.
        if (wakeLock.isInitialized()) {
            PowerManager.WakeLock lock = getWakeLock(this);
            if (lock.isHeld()) {
                lock.release();
            }
        }
        if (mediaSession.isInitialized() && ((WifiManager.WifiLock) mediaSession.getValue()).isHeld()) {
            ((WifiManager.WifiLock) mediaSession.getValue()).release();
        }
        super.onDestroy();
    }
}
