package emaillogin

import app.login.tv.LoginState
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.login.email.TvLoginViewModel
import kotlinx.coroutines.CoroutineScope
import movies.home.HomeEvent
import movies.home.StringResMessage
import kotlin.coroutines.Continuation

/**
 * Signs in with the trimmed [email] and [password]: on success the state turns LOGIN_SUCCESS (the
 * screen goes to the host); a refusal shows its message (a wrong password: the bridge's own).
 */
class LoginAction(
    private val viewModel: TvLoginViewModel,
    private val email: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loginUseCase.execute(email, password)
            .onSuccess { viewModel.state.value = HomeEvent(LoginState.LOGIN_SUCCESS) }
            .onFailure { viewModel.sendMessage(it.message ?: StringResMessage(R.string.msg_unknown_error)) }
    }
}
