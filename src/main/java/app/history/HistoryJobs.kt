package app.history

import com.evderen.android.tv.ui.history.TvHistoryFragment
import com.evderen.android.tv.ui.history.TvHistoryViewModel
import com.evderen.domain.model.Movie
import historyscreen.LoadHistoryCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/** Starts one of the history screen's jobs in the view model's scope, with the loading flag when [showLoading]. */
@Suppress("UNCHECKED_CAST")
fun TvHistoryViewModel.launchTask(showLoading: Boolean, block: suspend () -> Unit): Job {
    val job: suspend (CoroutineScope) -> Unit = { block() }
    return launch(showLoading, job as Function2<CoroutineScope, Continuation<Unit>, Any?>)
}

/** Loads the stored history again into the screen's list. */
suspend fun TvHistoryViewModel.fetchHistory() = coroutineScope { LoadHistoryCoroutine(this@fetchHistory, null).invoke(this) }

/** The focused title: shown at once, then with its full record; [delayed] waits out quick scrolling first. */
suspend fun TvHistoryViewModel.saveHistory(movie: Movie, delayed: Boolean) {
    if (delayed) delay(400L)
    deleteState.emit(MovieDetailUpdate(movie))
    addHistoryUseCase.loadMovie(movie.id).onSuccess { deleteState.emit(MovieDetailUpdate(it)) }
}

/** The history list, newest first, as the view model holds it. */
class ObserveHistoryCoroutine(val self: TvHistoryFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        self.viewModel.historyFlow.collect(HistoryStateCollector(self, 0))
    }
}

/** The focused title's updates. */
class ObserveStateCoroutine(val self: TvHistoryFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        self.viewModel.deleteState.collect(HistoryStateCollector(self, 1))
    }
}

/** Failed loads. */
class ObserveEventsCoroutine(val self: TvHistoryFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        self.viewModel.eventFlow().collect(HistoryStateCollector(self, 2))
    }
}
