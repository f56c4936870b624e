package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import engine.ExoPlayerEngine
import kotlinx.coroutines.delay

internal class PositionUpdater(
    private val activity: TvPlayerActivity
) {
    suspend fun run() {
        // Runs until cancelled; delay is the cancellation point and sets a one-second poll.
        while (true) {
            // While paused the time bar is left where it is.
            if (activity.playerEngine().isPlaying) {
                activity.controlsBinding?.timeBar?.setPosition((activity.playerEngine() as ExoPlayerEngine).position())
            }
            delay(1000)
        }
    }
}
