package app.login.tv

import com.evderen.android.tv.ui.login.email.TvLoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Hands the view model's loading flag to the screen's setLoading (its progress bar and form focus). */
class EventCollectJob(
    private val fragment: TvLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loading.collect { fragment.setLoading(it) }
    }
}
