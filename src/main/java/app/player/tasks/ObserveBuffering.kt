package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import com.google.android.exoplayer2.Player
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows the progress bar while the player buffers and hides it when buffering ends, through
 * [ProgressVisibilityCoroutine]. Polls like [PositionUpdater] until cancelled.
 */
internal class ObserveBuffering(
    private val activity: TvPlayerActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var buffering = false
        while (true) {
            val now = activity.playerEngine.playbackState == Player.STATE_BUFFERING
            // Only a change is passed on, so the loading state's own updates are not overwritten.
            if (now != buffering) {
                buffering = now
                ProgressVisibilityCoroutine(activity, null).invoke(now, null)
            }
            delay(250)
        }
    }
}
