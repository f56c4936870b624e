package app.schedule

import com.evderen.android.tv.ui.schedulers.TvSchedulersViewModel
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the release calendar from the start of this month to the end of next month into
 * [viewModel]'s schedule state, marking the titles on the local watch list; a failure is thrown to the view model's launch, which shows it.
 */
class LoadMonthlyMoviesJob(val viewModel: TvSchedulersViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val start = calendar.timeInMillis / 1000
        calendar.add(Calendar.MONTH, 2)
        val end = calendar.timeInMillis / 1000 - 1
        val items = viewModel.scheduleUseCase.loadReleaseCalendar(start, end).getOrThrow()
        // Titles on this device's watch list are marked.
        val watchList = viewModel.localWatchListUseCase.getIds()
        items.forEach { item -> item.movie?.let { it.inWatchList = watchList.contains(it.id) } }
        viewModel.itemsState.value = items
    }
}
