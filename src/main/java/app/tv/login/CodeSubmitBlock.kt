package app.tv.login

import com.evderen.android.tv.ui.login.code.TvCodeLoginViewModel
import errors.ApiException
import kotlinx.coroutines.CoroutineScope
import movies.home.HomeEvent
import retrofit2.HttpException
import kotlin.coroutines.Continuation

/**
 * Signs in with the four typed digits: success turns the state LOGIN_SUCCESS (the screen goes to
 * the host); a refused code turns it LOGIN_FAILED (the boxes show the error until the code changes).
 */
class CodeSubmitBlock(
    private val viewModel: TvCodeLoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The back end refuses an unknown code with an error answer (HttpException) or an empty one
        // (ApiException); other failures (no network) go on to the view model's message.
        val signedIn = try {
            viewModel.loginWithCodeUseCase.execute(viewModel.code.value as String).isSuccess
        } catch (e: HttpException) {
            false
        } catch (e: ApiException) {
            false
        }
        viewModel.loginState.value = HomeEvent(if (signedIn) LoginState.LOGIN_SUCCESS else LoginState.LOGIN_FAILED)
    }
}
