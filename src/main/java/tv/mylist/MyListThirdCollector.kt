/*
 * Collects the fragment model's eventFlow() until the calling scope is cancelled, passing each
 * event to MyListUpdateObserver tagged with 2.
 */
package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MyListThirdCollector(val self: TvMyListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    self.model.eventFlow().collect(MyListUpdateObserver(self, 2))
    }
}
