package app.trending

import com.evderen.android.tv.ui.trending.TvTrendingFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each loaded trending list to [TrendingEventHandler] as type 0 (rows).
 */
class LoadTrendingMoviesCoroutine(val fragment: TvTrendingFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.listState.collect(TrendingEventHandler(fragment, 0))
    }
}
