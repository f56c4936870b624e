package historyscreen

import com.evderen.android.tv.ui.history.TvHistoryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the stored watch history, newest first, into the view model's history state; a failed
 * load leaves the state as it was and goes to the view model's error handling.
 */
class LoadHistoryCoroutine(val self: TvHistoryViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        self.historyState.value = self.getHistoryUseCase.loadHistory().getOrThrow()
    }
}
