/*
 * Runs as a coroutine block: while the fragment's view is started it collects the view model's
 * state, and each HomeEvent whose content is still unhandled and equals LOGOUT_SUCCESS navigates
 * along goToHost.
 */
package manageprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.manage_profile.TvManageProfileFragment
import kotlinx.coroutines.CoroutineScope
import movies.home.HomeEvent
import kotlin.coroutines.Continuation

/** While the manage-profile view is started: once signed out, goes to the host (signed out). */
class ObserveEventsAction(
    private val fragment: TvManageProfileFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again on the next start.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // getContentIfNotHandled marks the event handled, so a restarted collection that gets
            // the same state value back sees null and does not navigate twice.
            fragment.viewModel.state.collect { event ->
                if ((event as HomeEvent<*>).getContentIfNotHandled() == SelectedTab.LOGOUT_SUCCESS) {
                    fragment.navigate(R.id.goToHost)
                }
            }
        }
    }
}
