package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchViewModel
import movies.home.HomeEvent
import java.util.Locale

/**
 * Searches for [query] on the first page and publishes the results as a first-load state.
 * A failure is passed to [TvSearchViewModel.retry].
 */
internal class RetrySearchJob(
    val viewModel: TvSearchViewModel,
    val query: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // Always page 1
    val upperQuery = query.uppercase(Locale.getDefault())

    // The page is fixed at 1. The results are published as FirstLoadState, unlike the
    // LoadMoreState from FetchSearchResultsJob.
    val res = viewModel.searchUseCase(upperQuery, 1)

    if (res.isSuccess) {
        val data = res.getOrNull() as List<*>

        val firstLoadState = FirstLoadState(data)
        val firstLoadResult = HomeEvent(firstLoadState)
        viewModel.resultsState.value = firstLoadResult
    }

    // Unlike FetchSearchResultsJob, a failure here goes to retry.
    res.exceptionOrNull()?.let {
        viewModel.retry(it)
    }
    }
}
