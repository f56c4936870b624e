package changepassword

import com.evderen.android.tv.ui.change_password.TvChangePasswordViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the change-password view model's loading state and hands each value to
 * [TvChangePasswordFragment.setLoading].
 */
class ChangePasswordCollector(val fragment: TvChangePasswordFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModelLazy.value as TvChangePasswordViewModel).loadingState.collect { fragment.setLoading(it as Boolean) }
    }
}
