package app.tv.login

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands each login state of the view model to LoginResultCollector (host on success, error on failure). */
class LoginStateCollector(
    private val fragment: TvCodeLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = LoginResultCollector(fragment, null) as suspend (Any?) -> Unit
        fragment.viewModel.loginState.collect { collector(it) }
    }
}
