package com.evderen.android.tv.service;

import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.lifecycle.LifecycleService;

import compat.ServiceCompatHelper;

import coroutines.CoroutineLauncher;

import delegates.LazyValue;

import mediajobs.CreateJob;
import app.playback.service.ServiceComponentFactory;
import mediajobs.StartJob;
import mediajobs.StopJob;

import notifications.NotificationBuilder;

import runtime.LifecycleScopes;

/**
 * Foreground playback service. The notification, player, wake lock and media session are each
 * built on first use.
 */
public final class MediaService extends LifecycleService {
    public static final int NO_FLAGS;
    public final LazyValue notification;
    public final LazyValue player;
    public final LazyValue wakeLock;
    public final LazyValue mediaSession;

    static {
        NO_FLAGS = 0;
    }

    public MediaService() {
        // The second argument picks which component the factory builds, so indexes 0 to 3 must
        // stay matched to these fields.
        ServiceComponentFactory notificationFactory = new ServiceComponentFactory(this, 0);
        notification = new LazyValue(notificationFactory);
        ServiceComponentFactory playerFactory = new ServiceComponentFactory(this, 1);
        player = new LazyValue(playerFactory);
        ServiceComponentFactory wakeLockFactory = new ServiceComponentFactory(this, 2);
        wakeLock = new LazyValue(wakeLockFactory);
        ServiceComponentFactory mediaSessionFactory = new ServiceComponentFactory(this, 3);
        mediaSession = new LazyValue(mediaSessionFactory);
    }

    /**
     * The first call creates the wake lock.
     */
    public static final PowerManager.WakeLock getWakeLock(MediaService service) {
        return (PowerManager.WakeLock) service.wakeLock.getValue();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // Uses the same notification id, 88, as action_start, so both calls share one
            // notification.
            startForeground(88, ((NotificationBuilder) notification.getValue()).build());
            CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(this), null, 0, new CreateJob(this, null), 3);
        } catch (Exception e) {
            // Failures while going to the foreground are ignored
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null) {
            if (action.equals("action_start")) {
                try {
                    startForeground(88, ((NotificationBuilder) notification.getValue()).build());
                    CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(this), null, 0, new StartJob(intent, this, null), 3);
                } catch (Exception e) {
                    // If going to the foreground or launching the start job fails, the service
                    // stops instead of running in the background.
                    stopSelf();
                }
            } else if (action.equals("action_stop")) {
                CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(this), null, 0, new StopJob(this, null), 3);
                // Both branches also remove the notification.
                if (Build.VERSION.SDK_INT >= 24) {
                    ServiceCompatHelper.stopForegroundRemoving(this);
                } else {
                    stopForeground(true);
                }
                stopSelf();
            }
        }
        // A missing intent, missing action or unknown action only gets the default handling.
        return super.onStartCommand(intent, flags, startId);
    }
}
