package app.tv.episodes

import com.evderen.android.tv.ui.episodeList.TvEpisodeListFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class EpisodeListCollector constructor(
    val fragment: TvEpisodeListFragment
) {
    suspend fun collect() {
        // Every call runs a fresh EpisodeLoadCoroutine each time the fragment is started.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, EpisodeLoadCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
