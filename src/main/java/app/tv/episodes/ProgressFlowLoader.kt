/*
 * Feeds each history state value into EpisodesUpdateCoroutine, cancelling an unfinished run
 * whenever a newer value arrives.
 */
package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment
import kotlinx.coroutines.flow.collectLatest

class ProgressFlowLoader constructor(
    val fragment: TvEpisodeListFragment
) {
    suspend fun load() {
        fragment.viewModel.historyState.collectLatest(EpisodesUpdateCoroutine(fragment, null) as suspend (Any?) -> Unit)
    }
}
