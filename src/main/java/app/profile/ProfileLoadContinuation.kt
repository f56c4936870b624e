/*
 * Fetches the avatar setting into avatarsState, then, if a login is cached, maps it to a User and
 * stores it as selectedAvatarState.
 */
package app.profile

import app.ui.model.User
import com.evderen.android.tv.ui.profile.TvProfileViewModel

internal suspend fun TvProfileViewModel.loadProfile() {
    this.getAvatarsUseCase.fetchAvatarSetting()
        .onSuccess {
            avatarsState.value = it
            // Restore the stored login, mapped to a user, as the current selection
            getLocalUserUseCase.userRepository.cachedLogin()
                ?.let { response -> getLocalUserUseCase.loginMapper.map(response) as User }
                ?.let { user ->
                    selectedAvatarState.value = user
                }
        }
        .onFailure {
            // On failure, neither state is written; the error is printed, then passed to
            // handleError.
            it.printStackTrace()
            handleError(it)
        }
}
