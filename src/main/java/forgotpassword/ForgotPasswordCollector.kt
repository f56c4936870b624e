/*
 * Watches the forgot-password view model's flow while the screen's view is at least STARTED. On
 * each LOGIN_SUCCESS event it shows the reset-link message and goes back.
 */
package forgotpassword

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.login.tv.LoginState
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.forgot_password.TvForgotPasswordFragment
import com.evderen.android.tv.ui.forgot_password.TvForgotPasswordViewModel
import kotlinx.coroutines.CoroutineScope
import movies.home.BaseFragment
import movies.home.HomeEvent
import movies.home.StringResMessage
import kotlin.coroutines.Continuation

/** While the screen is started: once the reset mail is sent, confirms it and goes back. */
class ForgotPasswordCollector(
    private val fragment: TvForgotPasswordFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel as TvForgotPasswordViewModel
        // Collection stops when the view stops and starts again on each start, so events are read
        // only while the screen is on show.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.forgotPasswordFlow.collect { event ->
                if ((event as HomeEvent<*>).getContentIfNotHandled() == LoginState.LOGIN_SUCCESS) {
                    BaseFragment.showMessage(fragment, StringResMessage(R.string.message_reset_link_sent))
                    // Going back comes after the message call, so the message is requested while
                    // this fragment is still the current screen.
                    BaseFragment.navigateBack(fragment)
                }
            }
        }
    }
}
