/*
 * Releases the service's wake lock and the Wi-Fi lock kept in its lazy mediaSession field, undoing
 * AcquireWakeLocks. The body runs as a coroutine step created through create and started through
 * invoke. It releases a lock only while that lock is held. It returns quietly if getting or
 * releasing a lock throws.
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
 * Releases the service's wake lock and Wi-Fi lock if they are currently held.
 */
public final class ReleaseWakeLocks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaService service;

    public ReleaseWakeLocks(MediaService mediaService, Continuation continuation) {
        super(2, continuation);
        this.service = mediaService;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance bound to the same service is made for each completion continuation.
        return new ReleaseWakeLocks(this.service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ReleaseWakeLocks task = (ReleaseWakeLocks) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs immediately, and invoke always returns Unit rather than the body's result.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MediaService mediaService = this.service;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown here, before either lock is checked.
        ResultKt.throwOnFailure(result);
        PowerManager.WakeLock wakeLock;
        try {
            wakeLock = MediaService.getWakeLock(mediaService);
        } catch (Exception e) {
            // Without a wake lock there is nothing to release safely, so the Wi-Fi lock is skipped
            // as well.
            return Unit.INSTANCE;
        }

        // Reading the lazy value may build the Wi-Fi lock for the first time, only to find it not
        // held.
        Lazy wifiLock = mediaService.mediaSession;

        // One try covers both locks, so an exception while releasing the wake lock leaves the
        // Wi-Fi lock held.
        try {
            // Release is called only on a lock this check has just seen held, so running the task
            // while nothing is held does nothing.
            if (wakeLock.isHeld()) {
                MediaService.getWakeLock(mediaService).release();
            }

            if (((WifiManager.WifiLock) wifiLock.getValue()).isHeld()) {
                ((WifiManager.WifiLock) wifiLock.getValue()).release();
            }
        } catch (Exception e) {
            // Failing to release a lock is ignored
        }
        return Unit.INSTANCE;
    }
}
