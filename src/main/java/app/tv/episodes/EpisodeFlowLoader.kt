package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment
import common.ColorConstants

class EpisodeFlowLoader constructor(
    val fragment: TvEpisodeListFragment
) {
    suspend fun load() {
        // Every load call collects episodeListFlow with a fresh TabTitlesUpdateCoroutine.
        ColorConstants.collectFlow(fragment.viewModel.episodeListFlow, TabTitlesUpdateCoroutine(fragment, null))
    }
}
