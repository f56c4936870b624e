/*
 * Suspending job that gets the fragment's view model, takes its top-search flow and collects it
 * into a LoadStateCollector built with 0.
 */
package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchFragment

/**
 * Collects the view model's top search flow for [fragment].
 */
internal class CollectSuggestionsJob(
    val fragment: TvSearchFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val fragmentViewModel = fragment.getViewModel()
    val topSearch = fragmentViewModel.topSearchFlow()
    // Collection suspends until the flow completes or the caller is cancelled; the scope argument
    // goes unused.
    topSearch.collect(
        LoadStateCollector(fragment, 0)
    )
    }
}
