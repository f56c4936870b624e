/*
 * Once a second, copies the player engine's current position to the controls' time bar, but only
 * while playback is running.
 */
package app.player.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.player.TvPlayerActivity
import kotlinx.coroutines.delay

internal class PositionUpdater(
    private val activity: TvPlayerActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loop has no exit and ends only when the coroutine is cancelled, at the delay.
        while (true) {
            if (activity.playerEngine.isPlaying) {
                activity.controlsBinding?.timeBar?.setPosition(activity.playerEngine.currentPosition)
            }
            delay(1000)
        }
    }
}
