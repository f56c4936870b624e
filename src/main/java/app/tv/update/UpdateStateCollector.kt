/*
 * Collects the view model's state flow, running CollectUpdateStateSuspend on each value. A newer
 * state cancels the handling of the previous one, and collection continues until it is cancelled.
 */
package app.tv.update

import com.evderen.android.tv.ui.update.TVUpdateFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun updateStateCollector(
    updateFragment: TVUpdateFragment,
) {
    val publicKey = updateFragment.viewModel.state.asStateFlow()
    val suspendDec = CollectUpdateStateSuspend(updateFragment, null)
    publicKey.collectLatest(suspendDec as suspend (Any?) -> Unit)
}
