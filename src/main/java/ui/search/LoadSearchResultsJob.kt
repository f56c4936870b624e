package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchViewModel
import movies.home.HomeEvent

/**
 * Loads the top searches and publishes them to the results state.
 * A failure is passed to [TvSearchViewModel.retry].
 */
internal class LoadSearchResultsJob(
    val viewModel: TvSearchViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val res = viewModel.topSearchUseCase()
    if (res.isSuccess) {
        val items = res.getOrNull() as List<*>

        val topSearchState = TopSearchState(items)
        viewModel.resultsState.value = HomeEvent(topSearchState)
    }

    // Exception handling
    res.exceptionOrNull()?.let {
        viewModel.retry(it)
    }
    }
}
