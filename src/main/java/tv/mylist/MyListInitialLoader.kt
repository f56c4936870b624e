/*
 * Runs MyListLoadCoroutine each time the fragment reaches STARTED; repeatOnLifecycle cancels that
 * run when the lifecycle drops below STARTED and suspends until the lifecycle is destroyed.
 */
package tv.mylist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evderen.android.tv.ui.myList.TvMyListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MyListInitialLoader(val self: TvMyListFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    @Suppress("UNCHECKED_CAST")
    self.repeatOnLifecycle(Lifecycle.State.STARTED, MyListLoadCoroutine(self, null) as suspend CoroutineScope.() -> Unit)
    }
}
