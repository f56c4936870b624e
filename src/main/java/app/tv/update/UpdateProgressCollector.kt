/*
 * Collects the view model's latestVersion flow and runs ReleaseNotesSuspend on each value.
 * collectLatest drops a handler that has not finished when a newer version value arrives. It never
 * returns until it is cancelled.
 */
package app.tv.update

import com.evderen.android.tv.ui.update.TVUpdateFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun updateProgressCollector(
    updateFragment: TVUpdateFragment,
) {
    val viewDataPublic = updateFragment.viewModel.latestVersion.asStateFlow()
    val suspendCollector = ReleaseNotesSuspend(updateFragment, null)
    viewDataPublic.collectLatest(suspendCollector as suspend (Any?) -> Unit)
}
