package app.trending

import com.evderen.android.tv.ui.trending.TvTrendingFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands each network error to [TrendingEventHandler] as type 2 (error view).
 */
class ObserveNetworkStateCoroutine(val fragment: TvTrendingFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.updatesFlow().collect(TrendingEventHandler(fragment, 2))
    }
}
