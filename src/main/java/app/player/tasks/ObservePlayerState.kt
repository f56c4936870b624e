/*
 * Collects the view model's player state as a StateFlow and hands each value to a
 * PlayerStateCollector built for this activity.
 */
package app.player.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.evderen.android.tv.ui.player.TvPlayerActivity
import kotlinx.coroutines.flow.asStateFlow

internal class ObservePlayerState(
    private val activity: TvPlayerActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = activity.playerViewModel.playerState.asStateFlow()
        // collectLatest cancels a collector call that is still running when a newer state arrives,
        // and the current value is delivered first.
        @Suppress("UNCHECKED_CAST")
        flow.collectLatest(PlayerStateCollector(activity, null) as suspend (Any?) -> Unit)
    }
}
