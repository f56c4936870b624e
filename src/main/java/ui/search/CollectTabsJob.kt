/*
 * Suspending job that collects the view model's loading flow into a LoadStateCollector built with
 * 1, where the suggestions job passes 0.
 */
package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchFragment

/**
 * Collects the view model's event flow for [fragment].
 */
internal class CollectTabsJob(
    val fragment: TvSearchFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val fragmentViewModel = fragment.getViewModel()
    val eventFlow = fragmentViewModel.loading

    // This keeps the job suspended for as long as the loading flow is collected.
    eventFlow.collect(
        LoadStateCollector(fragment, 1)
    )
    }
}
