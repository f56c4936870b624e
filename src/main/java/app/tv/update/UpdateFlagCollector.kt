/*
 * Collects the view model's progress flow for as long as the caller runs, passing each value to
 * DownloadProgressSuspend. collectLatest cancels a handler that is still running once a newer
 * value arrives.
 */
package app.tv.update

import com.evderen.android.tv.ui.update.TVUpdateFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun updateFlagCollector(
    updateFragment: TVUpdateFragment,
) {
    val progressPub = updateFragment.viewModel.progress.asStateFlow()
    val suspendCollect = DownloadProgressSuspend(updateFragment, null)
    progressPub.collectLatest(suspendCollect as suspend (Any?) -> Unit)
}
