/*
 * Takes the service's wake lock and then the Wi-Fi lock stored in its lazy mediaSession field, so
 * the device stays awake and keeps its network connection. The body runs as a coroutine step
 * created through create and started through invoke. Any lock that is already held is skipped.
 * Exceptions raised while getting or taking the locks are swallowed. ReleaseWakeLocks drops the
 * same two locks.
 */
package app.playback.service;

import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.evderen.android.tv.service.MediaService;

import kotlin.coroutines.Continuation;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Acquires the service's wake lock and Wi-Fi lock if they aren't held yet.
 */
public final class AcquireWakeLocks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaService service;

    public AcquireWakeLocks(MediaService mediaService, Continuation continuation) {
        super(2, continuation);
        this.service = mediaService;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a new instance bound to the same service, with its own completion
        // continuation.
        return new AcquireWakeLocks(this.service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AcquireWakeLocks task = (AcquireWakeLocks) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs at once on the new instance, and invoke returns Unit whatever the body
        // returns.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MediaService mediaService = this.service;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any lock is touched.
        ResultKt.throwOnFailure(result);
        PowerManager.WakeLock wakeLock;
        try {
            wakeLock = MediaService.getWakeLock(mediaService);
        } catch (Exception e) {
            // If the wake lock can't be obtained, the body stops here and the Wi-Fi lock is left
            // alone too.
            return Unit.INSTANCE;
        }

        // The lazy value is created on its first getValue, so the Wi-Fi lock may first be built
        // inside the try below.
        Lazy wifiLock = mediaService.mediaSession;

        // Both locks share one try, so if taking the wake lock throws, the Wi-Fi lock is never
        // attempted.
        try {
            // Acquire is called only while the lock is not held, so running this task again does
            // not take the lock a second time.
            if (!wakeLock.isHeld()) {
                MediaService.getWakeLock(mediaService).acquire();
            }

            if (!((WifiManager.WifiLock) wifiLock.getValue()).isHeld()) {
                ((WifiManager.WifiLock) wifiLock.getValue()).acquire();
            }
        } catch (Exception e) {
            // Failing to acquire a lock is ignored
        }
        return Unit.INSTANCE;
    }
}
