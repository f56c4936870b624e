package ui.search

import com.evderen.android.tv.ui.search.TvSearchFragment

/**
 * Collects the view model's top search flow for [fragment].
 */
internal suspend fun CollectSuggestionsJob(
    fragment: TvSearchFragment
) {
    val fragmentViewModel = fragment.getViewModel()
    val topSearch = fragmentViewModel.topSearchFlow()
    // This uses the same collector type as the event flow, but the second argument here is 0.
    topSearch.collect(
        LoadStateCollector(fragment, 0)
    )
}
