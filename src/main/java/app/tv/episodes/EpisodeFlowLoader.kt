/*
 * Feeds the view model's episode list flow into TabTitlesUpdateCoroutine, cancelling an unfinished
 * run whenever a newer list arrives.
 */
package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment
import kotlinx.coroutines.flow.collectLatest

class EpisodeFlowLoader constructor(
    val fragment: TvEpisodeListFragment
) {
    suspend fun load() {
        fragment.viewModel.episodeListFlow.collectLatest(TabTitlesUpdateCoroutine(fragment, null) as suspend (Any?) -> Unit)
    }
}
