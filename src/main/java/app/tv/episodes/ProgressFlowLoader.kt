package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment
import common.ColorConstants

class ProgressFlowLoader constructor(
    val fragment: TvEpisodeListFragment
) {
    suspend fun load() {
        // Every load call collects historyState with a fresh EpisodesUpdateCoroutine.
        ColorConstants.collectFlow(fragment.viewModel.historyState, EpisodesUpdateCoroutine(fragment, null))
    }
}
