/*
 * Builds one of four playback service components for the given MediaService, picked by the integer
 * tag fixed when the factory is created: tag 0 gives a notification builder and registers the
 * low-importance player channel first, tag 1 gives the notification manager, tag 2 gives a wake
 * lock, and any other tag gives a Wi-Fi lock. Every invoke call runs its branch again, so nothing
 * is cached between calls. Because the result is typed Any, callers must cast it to the type that
 * matches the tag they chose.
 */
package app.playback.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evderen.android.tv.R
import com.evderen.android.tv.service.MediaService
import kotlin.jvm.internal.Lambda

// Longest notification title kept; longer titles are cut to this length
private const val MAX_TITLE_LENGTH = 5120

// The player's notification channel; from Android 8.0 a notification without one is not shown
private const val CHANNEL_ID = "player"

class ServiceComponentFactory(
    private val ctx: MediaService,
    private val tag: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = when (tag) {
        0 -> {
            // Dismissing or tapping the notification sends the service an intent with action
            // action_stop, because this one intent is used for both. FLAG_IMMUTABLE is needed
            // because Android 12 and later reject a PendingIntent that does not state its
            // mutability.
            val stopIntent = PendingIntent.getService(ctx, 0, Intent(ctx, MediaService::class.java).apply { action = "action_stop" }, PendingIntent.FLAG_IMMUTABLE)
            // The channel is created again on every tag 0 call. Creating a channel that already
            // exists leaves its importance as it was.
            NotificationManagerCompat.from(ctx).createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                    .setName(ctx.getString(R.string.channel_name_player)).build()
            )
            val builder = NotificationCompat.Builder(ctx, CHANNEL_ID)
            builder.setSmallIcon(R.drawable.ic_play)
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
            builder.setSilent(true)
            builder.setOngoing(false)
            val str = ctx.getString(R.string.channel_name_player)
            // Example: a 6000-character title keeps only its first 5120 characters, while a
            // 20-character title passes through unchanged.
            val clamped = if (str.length > MAX_TITLE_LENGTH) {
                str.subSequence(0, MAX_TITLE_LENGTH)
            } else {
                str
            }
            builder.setContentTitle(clamped)
            builder.setDeleteIntent(stopIntent)
            builder.setContentIntent(stopIntent)
            builder.setAutoCancel(true)
            builder
        }
        1 -> NotificationManagerCompat.from(ctx)
        2 -> {
            val powerManager = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
            // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the
            // screen may turn off.
            powerManager.newWakeLock(1, MediaService::class.simpleName)
        }
        else -> {
            // Covers tag 3 and also any tag outside 0 to 2.
            val wifiManager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, MediaService::class.simpleName)
            // With reference counting off, a single release() frees the lock however many times
            // acquire() was called.
            wifiLock.setReferenceCounted(false)
            wifiLock
        }
    }
}
