package app.profile

import app.ui.model.Avatar
import app.ui.model.User
import com.evderen.android.tv.ui.profile.TvProfileViewModel

internal suspend fun TvProfileViewModel.updateProfile(avatar: Avatar?) {
    val avatarId = avatar?.id
    // No current selection sends an empty name. A null avatar sends a null id.
    val name = (selectedAvatarFlow.value as User?)?.name.orEmpty()
    // The bridge answers the saved user, not the Unit the use case declares, so it is taken as Any?.
    updateAvatarUseCase(avatarId, name)
        .onSuccess<Any?> {
            // Set only on success. A failure leaves savingState untouched.
            savingState.value = true
        }
        .onFailure {
            handleError(it)
        }
}
