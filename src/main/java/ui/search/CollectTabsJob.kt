package ui.search

import com.evderen.android.tv.ui.search.TvSearchFragment

/**
 * Collects the view model's event flow for [fragment].
 */
internal suspend fun CollectTabsJob(
    fragment: TvSearchFragment
) {
    val fragmentViewModel = fragment.getViewModel()
    val eventFlow = fragmentViewModel.eventFlow

    // collect suspends until the flow completes or this coroutine is cancelled.
    eventFlow.collect(
        LoadStateCollector(fragment, 1)
    )
}
