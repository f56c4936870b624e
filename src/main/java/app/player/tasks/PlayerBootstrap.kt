package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import support.runWithActivity

internal class PlayerBootstrap(
    private val activity: TvPlayerActivity
) {
    suspend fun run() {
        // Runs LaunchSubtitleCoroutine against this activity and suspends until it returns.
        runWithActivity(activity, LaunchSubtitleCoroutine(activity))
    }
}
