package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal suspend fun TvProfileFragment.observeStates() {
    // This fragment becomes the ProfileObserveContinuation body, run while the view is started.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, ProfileObserveContinuation(this, null) as suspend CoroutineScope.() -> Unit)
}
