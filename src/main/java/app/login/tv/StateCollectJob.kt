/*
 * Runs for as long as its scope lives, passing each state the login view model emits to one
 * LoginStateCollector.
 */
package app.login.tv

import com.evderen.android.tv.ui.login.email.TvLoginFragment
import com.evderen.android.tv.ui.login.email.TvLoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.Continuation

/** Hands each login state of the screen's view model to LoginStateCollector. */
class StateCollectJob(
    private val fragment: TvLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The collector is made once, and each state goes to it in the order it is emitted. An
     * exception thrown by the collector ends the collection.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = LoginStateCollector(fragment, null) as suspend (Any?) -> Unit
        (fragment.viewModel as TvLoginViewModel).state.collect { collector(it) }
    }
}
