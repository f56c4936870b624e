package tvregister

import app.login.tv.LoginState
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.register.TvRegisterViewModel
import kotlinx.coroutines.CoroutineScope
import movies.home.HomeEvent
import movies.home.StringResMessage
import kotlin.coroutines.Continuation

/**
 * Registers [name], [email] and [password] once the password is given twice alike; the account is
 * then signed in and the state turns LOGIN_SUCCESS. A refusal (or the confirm-your-e-mail answer)
 * shows its message.
 */
class RegisterContinuation(
    private val name: String,
    private val email: String,
    private val password: String,
    private val confirmPassword: String,
    private val viewModel: TvRegisterViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (password != confirmPassword) {
            viewModel.sendMessage(StringResMessage(R.string.msg_password_not_match))
            return
        }
        viewModel.registerUseCase.execute(name, email, password)
            .onSuccess { viewModel.registerState.value = HomeEvent(LoginState.LOGIN_SUCCESS) }
            .onFailure { viewModel.sendMessage(it.message ?: StringResMessage(R.string.msg_unknown_error)) }
    }
}
