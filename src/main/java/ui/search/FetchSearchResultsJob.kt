package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchViewModel
import movies.home.HomeEvent
import java.util.Locale

/**
 * Searches for [query] on [page] and publishes the results as a load-more state.
 * Failures are ignored.
 */
internal class FetchSearchResultsJob(
    val viewModel: TvSearchViewModel,
    val page: Int,
    val query: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    // The query is upper-cased with the default locale
    val upperQuery = query.uppercase(Locale.getDefault())

    // Upper-casing with the default locale depends on the device; Turkish rules map "i" to a
    // dotted capital.
    val res = viewModel.searchUseCase(upperQuery, page)

    if (res.isSuccess) {
        val data = res.getOrNull() as List<*>

        val resultsData = viewModel.resultsState
        val loadMoreState = LoadMoreState(data)

        val loadMoreResult = HomeEvent(loadMoreState)

        // The state is replaced with this page's data only. A failed search leaves it unchanged
        // and calls no retry.
        resultsData.value = loadMoreResult
    }
    }
}
