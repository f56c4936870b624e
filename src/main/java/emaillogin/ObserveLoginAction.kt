/*
 * A suspend block that runs a LoginSubmitCollector whenever the login fragment's view lifecycle is
 * at least STARTED, cancels it on stop and starts a new one on each restart.
 */
package emaillogin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.login.tv.LoginSubmitCollector
import com.evderen.android.tv.ui.login.email.TvLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the login screen's view is started, runs its collectors (LoginSubmitCollector). */
class ObserveLoginAction(
    private val fragment: TvLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED,
            LoginSubmitCollector(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
