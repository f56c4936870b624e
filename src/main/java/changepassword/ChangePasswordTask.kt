package changepassword

import com.evderen.android.tv.R
import com.evderen.android.tv.ui.change_password.TvChangePasswordViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import movies.home.StringResMessage

/**
 * Changes the signed-in user's password: the new password must be given twice alike, then the
 * use case re-authenticates with [currentPassword] and stores [newPassword]. The loading state is
 * on while the request runs.
 */
class ChangePasswordTask(
    val newPassword: String,
    val confirmPassword: String,
    val viewModel: TvChangePasswordViewModel,
    val currentPassword: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (newPassword != confirmPassword) {
            viewModel.sendMessage(StringResMessage(R.string.msg_password_not_match))
            return
        }
        viewModel.loadingState.value = true
        val result = viewModel.changePasswordUseCase.execute(currentPassword, newPassword)
        viewModel.loadingState.value = false
        result.onSuccess { viewModel.sendMessage(StringResMessage(R.string.msg_password_changed)) }
            .onFailure { viewModel.sendMessage(it.message ?: StringResMessage(R.string.msg_unknown_error)) }
    }
}
