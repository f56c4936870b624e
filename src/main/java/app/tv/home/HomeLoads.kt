package app.tv.home

import com.evderen.android.tv.ui.home.TvHomeFragment
import com.evderen.android.tv.ui.host.TvHostViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Runs one of the home's collector steps (a Java suspend lambda) on each value of a flow. */
@Suppress("UNCHECKED_CAST")
private suspend fun Flow<*>.collectWith(step: Any) = collectLatest(step as suspend (Any?) -> Unit)

/**
 * The shelves: the first non-empty list builds the rows (RowsUpdateContinuation); later lists, such
 * as a refreshed continue-watch shelf, replace them through a diff (RowsReplaceContinuation).
 */
class HeroLoadContinuation(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var built = false
        fragment.homeViewModel.heroFlow.collectLatest { rows ->
            if (!built) {
                built = (rows as List<*>).isNotEmpty()
                (RowsUpdateContinuation(fragment, null) as suspend (Any?) -> Unit).invoke(rows)
            } else {
                (RowsReplaceContinuation(fragment, null) as suspend (Any?) -> Unit).invoke(rows)
            }
        }
    }
}

/** The trending shelf's list, replacing the rows through a diff when it has any. */
class TrendingLoadContinuation(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.trendingFlow.collectWith(RowsReplaceContinuation(fragment, null))
    }
}

/** The slider's titles. */
class HomeLoadContinuation(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.homeFlow.collectWith(ShowLoadingContinuation(fragment, null))
    }
}

/** A failed load (the view model's message) turns the screen to the error view. */
class DataLoadContinuation(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.eventFlow().collectWith(ResetStateContinuation(fragment, null))
    }
}

/** The focused title's info. */
class ContinueLoadContinuation(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.continueWatchFlow.collectWith(ResultHandlerContinuation(fragment, null))
    }
}

/** The host's request to load the home again. */
class UpdateLoadContinuation(private val fragment: TvHomeFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.hostViewModelDelegate.value as TvHostViewModel).loadEvent.collectWith(ReloadContinuation(fragment, null))
    }
}
