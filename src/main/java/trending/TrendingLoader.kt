package trending

import com.evderen.android.tv.ui.trending.TvTrendingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the first page of the trending list into [viewModel]'s list state; a failure goes to the
 * view model's handleError.
 */
class TrendingLoader(val viewModel: TvTrendingViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getListUseCase.searchMovies("trending", 1)
            .onSuccess { viewModel.listState.value = it }
            .onFailure { viewModel.handleError(it) }
    }
}
