package app.player.tasks

import com.evderen.android.tv.ui.player.TvPlayerActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the player's progress bar while the view model is loading, through
 * [ProgressVisibilityCoroutine].
 */
internal class ObserveProgress(
    private val activity: TvPlayerActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        activity.playerViewModel.loading.collectLatest(ProgressVisibilityCoroutine(activity, null) as suspend (Any?) -> Unit)
    }
}
