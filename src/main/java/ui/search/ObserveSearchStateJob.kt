/*
 * Suspending job that exposes the view model's results state read-only and passes each value to a
 * SearchStateCollector.
 */
package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the view model's results state for [fragment], handling only the latest value.
 */
internal class ObserveSearchStateJob(
    val fragment: TvSearchFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val fragmentViewModel = fragment.getViewModel()
    // asStateFlow only wraps the mutable state, so values the search jobs set still arrive here.
    val resultsState = fragmentViewModel.resultsState.asStateFlow()

    // collectLatest cancels the handler for an older value once a newer one arrives, and this
    // never returns on its own.
    resultsState.collectLatest(
        SearchStateCollector(fragment, null) as suspend (Any?) -> Unit
    )
    }
}
