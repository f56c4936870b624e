package app.tv.login

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands each typed code of the view model to CodeBoxesUpdater, which fills the four boxes. */
class CodeInputCollector(
    private val fragment: TvCodeLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val updater = CodeBoxesUpdater(fragment, null) as suspend (Any?) -> Unit
        fragment.viewModel.codeFlow.collect { updater(it) }
    }
}
