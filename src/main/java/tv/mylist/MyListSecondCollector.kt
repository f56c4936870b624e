/*
 * Collects the fragment model's itemsState until the calling scope is cancelled, passing each
 * value to MyListUpdateObserver tagged with 1.
 */
package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MyListSecondCollector(val self: TvMyListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    self.model.itemsState.collect(MyListUpdateObserver(self, 1))
    }
}
