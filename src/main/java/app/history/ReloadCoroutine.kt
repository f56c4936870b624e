package app.history

import com.evderen.android.tv.ui.history.TvHistoryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** "Clear history": empties the stored history, then shows the (now empty) list again. */
class ReloadCoroutine(val self: TvHistoryViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        self.clearHistoryUseCase()
        self.historyState.value = self.getHistoryUseCase.loadHistory().getOrThrow()
    }
}
