package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import common.collectFlow

internal class ObserveSettings(
    private val activity: TvPlayerActivity
) {
    suspend fun run() {
        // Each emitted settings value goes to ApplyPlaybackCoroutine for this activity.
        collectFlow(activity.viewModel().settingsFlow(), ApplyPlaybackCoroutine(activity))
    }
}
