package manageprofile

import com.evderen.android.tv.ui.manage_profile.TvManageProfileViewModel
import kotlinx.coroutines.CoroutineScope
import movies.home.HomeEvent
import kotlin.coroutines.Continuation

/**
 * Signs out (the bridge flushes CloudSync, revokes the session and clears it): on success the state
 * turns LOGOUT_SUCCESS; a failure (changes not saved to the cloud) shows its message and stays.
 */
class SignOutAction(
    private val viewModel: TvManageProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logoutUseCase.execute()
            .onSuccess { viewModel.state.value = HomeEvent(SelectedTab.LOGOUT_SUCCESS) }
            .onFailure { viewModel.handleError(it) }
    }
}
