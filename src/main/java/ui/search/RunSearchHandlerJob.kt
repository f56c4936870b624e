package ui.search

import com.evderen.android.tv.ui.search.TvSearchFragment
import movies.home.repeatOnLifecycle

/**
 * Runs the search handler for [fragment] through its lifecycle helper.
 */
internal suspend fun RunSearchHandlerJob(
    fragment: TvSearchFragment
) {
    // This suspends for as long as the fragment's repeatOnLifecycle call runs.
    fragment.repeatOnLifecycle(
        SearchScopeCollector(fragment)
    )
}
