package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import common.collectFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ObservePlayerState(
    private val activity: TvPlayerActivity
) {
    suspend fun run() {
        // A read-only view of playerState is handed to the activity's collector.
        val flow = activity.viewModel().playerState.asStateFlow()
        collectFlow(flow, PlayerStateCollector(activity))
    }
}
