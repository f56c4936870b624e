package app.schedule

import app.ui.model.CalendarItem
import com.evderen.android.tv.ui.schedulers.TvSchedulersFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the schedule state of [fragment]'s view model: each loaded list fills the release grid
 * with the selected date's entries, grouped under their time headers.
 */
class LoadSchedulesJob(val fragment: TvSchedulersFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().itemsState.collect { items ->
            // Null means nothing has loaded yet.
            if (items == null) return@collect
            val dates = fragment.scheduleAdapter
            val date = dates.dates.getOrNull(dates.todayIndex) as? CalendarItem ?: return@collect
            val releases = fragment.dateAdapterHolder.value as ScheduleAdapter
            releases.items.clear()
            releases.items.addAll(fragment.getViewModel().buildGroupedItems(date))
            releases.notifyDataSetChanged()
        }
    }
}
