/*
 * Suspending job that starts a SearchScopeCollector block each time the fragment reaches STARTED
 * and cancels it when the fragment drops below.
 */
package ui.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.evderen.android.tv.ui.search.TvSearchFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs the search handler for [fragment] through its lifecycle helper.
 */
internal class RunSearchHandlerJob(
    val fragment: TvSearchFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed, so this job stays suspended
     * while the fragment lives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    // The collector is cast to a CoroutineScope receiver block, and the cast goes unchecked.
    @Suppress("UNCHECKED_CAST")
    fragment.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        SearchScopeCollector(fragment, null) as suspend CoroutineScope.() -> Unit
    )
    }
}
