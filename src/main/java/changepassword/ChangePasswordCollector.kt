package changepassword

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the change-password view model's loading state and hands each value to
 * [TvChangePasswordFragment.setLoadingState].
 */
class ChangePasswordCollector(val fragment: TvChangePasswordFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModelLazy.value.loadingState.collect { fragment.setLoadingState(it as Boolean) }
    }
}
