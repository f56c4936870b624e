/*
 * Collects the fragment model's selectedItemState until the calling scope is cancelled, passing
 * each value to MyListUpdateObserver tagged with 0.
 */
package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MyListFirstCollector(val self: TvMyListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    self.model.selectedItemState.collect(MyListUpdateObserver(self, 0))
    }
}
