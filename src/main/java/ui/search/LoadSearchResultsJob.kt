package ui.search

import com.evderen.android.tv.ui.search.TvSearchViewModel
import state.StateWrapper

/**
 * Loads the top searches and publishes them to the results state.
 * A failure is passed to [TvSearchViewModel.retry].
 */
internal suspend fun LoadSearchResultsJob(
    viewModel: TvSearchViewModel
) {
    val res = viewModel.topSearchUseCase()
    if (res.isSuccess) {
        val items = res.getOrNull() as List<*>

        val topSearchState = TopSearchState(items)
        viewModel.resultsState.value = StateWrapper(topSearchState)
    }

    // Exception handling
    res.exceptionOrNull()?.let {
        viewModel.retry(it)
    }
}
