/*
 * Fills the view model's episode group with the given episode metadata, loads its entries and
 * marks one as selected before starting playback. The loading flag wraps the load. reloadPlayback
 * is called whether the load succeeded, failed or came back empty.
 */
package app.player.tasks

import com.evderen.android.tv.R
import com.evderen.android.tv.ui.player.TvPlayerViewModel
import movies.home.StringResMessage

internal class LoadServerList(
    private val viewModel: TvPlayerViewModel,
    private val episodeId: Long,
    private val showTitle: String,
    private val episodeName: String,
    private val sourceType: Int,
    private val servers: List<String>,
    private val preferredId: Long
) {
    suspend fun run() {
        viewModel.loading.value = true
        viewModel.episodeGroups.episodeId = episodeId
        viewModel.episodeGroups.showTitle = showTitle
        viewModel.episodeGroups.episodeName = episodeName
        viewModel.episodeGroups.sourceType = sourceType
        viewModel.episodeGroups.servers = servers
        val result = viewModel.episodeListUseCase.loadEpisodes(episodeId)
        // On a failure, handleError runs; getOrNull then gives null, so no entries are added.
        result.exceptionOrNull()?.let { exception ->
            viewModel.handleError(exception)
        }
        result.getOrNull()?.let { list ->
            if (list.isNotEmpty()) {
                // Select the preferred entry, or the first one when none is given
                if (preferredId != -1L) {
                    // If no entry has preferredId, none ends up selected.
                    list.forEach { it.selected = it.id == preferredId }
                } else {
                    var first = true
                    // For example, three entries come out as selected true, false, false.
                    list.forEach {
                        it.selected = first
                        first = false
                    }
                }
            } else {
                viewModel.showMessage(StringResMessage(R.string.no_server_found))
            }
            // Entries are appended to the existing items rather than replacing them.
            viewModel.episodeGroups.items.addAll(list)
        }
        viewModel.loading.value = false
        viewModel.reloadPlayback(true, true)
    }
}
