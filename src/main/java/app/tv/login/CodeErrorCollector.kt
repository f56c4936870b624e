package app.tv.login

import com.evderen.android.tv.ui.login.code.TvCodeLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands the view model's loading flag to the screen's setLoading (its progress bar and pad focus). */
class CodeErrorCollector(
    private val fragment: TvCodeLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loading.collect { fragment.setLoading(it) }
    }
}
