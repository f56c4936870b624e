package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment

class EpisodeListCollector constructor(
    val fragment: TvEpisodeListFragment
) {
    suspend fun collect() {
        // Every call hands the fragment and a fresh EpisodeLoadCoroutine to o0.
        ma.a1_2.o0(fragment, EpisodeLoadCoroutine(fragment, null))
    }
}
