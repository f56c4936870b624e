package forgotpassword

import android.view.View
import app.login.tv.LoginState
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.forgot_password.TvForgotPasswordFragment
import com.evderen.android.tv.ui.forgot_password.TvForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import movies.home.BaseFragment
import movies.home.HomeEvent
import movies.home.StringResMessage
import kotlin.coroutines.Continuation

/**
 * Kind 0 (the submit button) sends the reset mail to the trimmed e-mail; the state turns
 * LOGIN_SUCCESS when it is sent, a refusal shows its message. Kind 1 (the back button) goes back.
 */
class ForgotClickListener(private val fragment: TvForgotPasswordFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind != 0) {
            BaseFragment.navigateBack(fragment)
            return
        }
        val viewModel = fragment.viewModel as TvForgotPasswordViewModel
        val email = fragment.requireBinding().emailEditText.text.toString().trim()
        val send: suspend (CoroutineScope) -> Unit = {
            viewModel.forgotPasswordUseCase.execute(email)
                .onSuccess { viewModel.forgotPasswordState.value = HomeEvent(LoginState.LOGIN_SUCCESS) }
                .onFailure { viewModel.sendMessage(it.message ?: StringResMessage(R.string.msg_unknown_error)) }
        }
        @Suppress("UNCHECKED_CAST")
        viewModel.launch(true, send as Function2<CoroutineScope, Continuation<Unit>, Any?>)
    }
}
