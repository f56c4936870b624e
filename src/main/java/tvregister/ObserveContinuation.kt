/*
 * Collects the register view model's state while the register fragment's view is started, and
 * navigates to the host when sign-in succeeds. The first step casts the fragment's view model to
 * TvRegisterViewModel and needs it to be one.
 */
package tvregister

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.login.tv.LoginState
import com.evderen.android.tv.R
import com.evderen.android.tv.ui.register.TvRegisterFragment
import com.evderen.android.tv.ui.register.TvRegisterViewModel
import kotlinx.coroutines.CoroutineScope
import movies.home.HomeEvent
import kotlin.coroutines.Continuation

/** While the register screen is started: once the new account is signed in, goes to the host. */
class ObserveContinuation(
    private val fragment: TvRegisterFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel as TvRegisterViewModel
        // repeatOnLifecycle cancels collection when the view drops below STARTED, restarts it on
        // return, and resumes once the view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only content equal to LOGIN_SUCCESS navigates. Other states are ignored.
            viewModel.registerState.collect { event ->
                if ((event as HomeEvent<*>).getContentIfNotHandled() == LoginState.LOGIN_SUCCESS) fragment.navigate(R.id.goToHost)
            }
        }
    }
}
