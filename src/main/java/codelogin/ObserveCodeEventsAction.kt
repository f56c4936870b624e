package codelogin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tv.login.LoginFlowCoroutine
import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the code screen's view is started, runs its collectors (LoginFlowCoroutine). */
class ObserveCodeEventsAction(
    private val fragment: TvCodeLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED,
            LoginFlowCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}
