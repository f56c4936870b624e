package app.net.timeout

import app.mapper.AvatarMapper
import app.repository.AppRepository
import app.ui.model.Avatar
import app.user.mapToResult

/** The avatars a profile can choose from (the graph's GetAvatarsUseCase), each mapped to an [Avatar]. */
class AvatarSettingFetcher(
  private val appRepository: AppRepository,
  private val avatarMapper: AvatarMapper
) {
  suspend fun fetchAvatarSetting(): Result<List<Avatar>> = appRepository.getAvatars().mapToResult(avatarMapper)
}
