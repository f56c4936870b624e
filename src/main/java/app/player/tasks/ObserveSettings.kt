/*
 * Collects the view model's event flow and suspends until that flow completes or the coroutine is
 * cancelled.
 */
package app.player.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.evderen.android.tv.ui.player.TvPlayerActivity

internal class ObserveSettings(
    private val activity: TvPlayerActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * With collectLatest, handling of one message is cancelled if another arrives before it
     * finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each message of the view model goes to ApplyPlaybackCoroutine for this activity.
        @Suppress("UNCHECKED_CAST")
        activity.playerViewModel.eventFlow().collectLatest(ApplyPlaybackCoroutine(activity, null) as suspend (Any?) -> Unit)
    }
}
