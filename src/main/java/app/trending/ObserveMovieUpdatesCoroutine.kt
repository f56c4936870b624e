package app.trending

import com.evderen.android.tv.ui.trending.TvTrendingFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each selection event to [TrendingEventHandler] as type 1 (movie info).
 */
class ObserveMovieUpdatesCoroutine(val fragment: TvTrendingFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(TrendingEventHandler(fragment, 1))
    }
}
