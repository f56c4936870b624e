/*
 * Posts the service's "watching" notification as a coroutine step. The title comes from a string
 * resource, and the text is the media title passed in the intent extra "extra_media_title". Both
 * strings are cut to 5120 characters before going onto the shared builder held in the service's
 * lazy notification field. The built notification is posted under MediaService.NOTIFICATION_ID
 * through the manager in the lazy player field. On API 33 and up it is posted only when
 * POST_NOTIFICATIONS is granted.
 */
package app.playback.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.evderen.android.tv.R;
import com.evderen.android.tv.service.MediaService;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.ResultKt;

/**
 * Shows the "watching" notification with the media title from the intent.
 * Skipped on Android 13 and up when the notification permission isn't granted.
 */
public final class ShowNotification extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Intent intent;
    public final MediaService service;

    public ShowNotification(Intent intent, MediaService service, Continuation continuation) {
        super(2, continuation);
        this.intent = intent;
        this.service = service;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps the same intent and service, so every launch reads the same extra.
        return new ShowNotification(intent, this.service, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowNotification task = (ShowNotification) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs at once, and invoke returns Unit regardless of what the body yields.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption before any notification work starts.
        ResultKt.throwOnFailure(result);
        // The extra may be absent; the text is then null and the notification shows no content
        // text.
        String watchingTitle = this.intent.getStringExtra("extra_media_title");
        // A fixed id means each post replaces the previous notification with that id instead of
        // adding another one.
        int notificationId = MediaService.NOTIFICATION_ID;

        // The builder is shared through the lazy field, so the title and text set here stay on it
        // for later builds.
        final NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) this.service.notification.getValue();
        String title = this.service.getString(R.string.title_watching);
        // Texts are limited to 5120 characters
        CharSequence maxTitle = title;
        // Example: a 6000-character title keeps only characters 0 to 5119, and a shorter or null
        // one passes through unchanged.
        if (title != null && title.length() > 5120) {
            maxTitle = title.subSequence(0, 5120);
        }
        // The media title is cut the same way, and a null extra stays null.
        final CharSequence maxText = watchingTitle != null && watchingTitle.length() > 5120
                ? watchingTitle.subSequence(0, 5120)
                : watchingTitle;
        notificationBuilder.setContentTitle(maxTitle);
        notificationBuilder.setContentText(maxText);
        final Notification builtNotification = notificationBuilder.build();
        // Throws a NullPointerException if build returns null, so nothing is posted in that case.
        Intrinsics.checkNotNullExpressionValue(builtNotification, "notificationBuilder.setC\u2026                 .build()");

        // Below API 33 the notification is posted without any check, and from 33 on it needs a
        // result of 0, which is PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(this.service, "android.permission.POST_NOTIFICATIONS") == 0) {
            ((NotificationManagerCompat) this.service.player.getValue()).notify(notificationId, builtNotification);
        }

        return Unit.INSTANCE;
    }
}
