package app.net.timeout

import app.mapper.VersionSettingsMapper
import app.repository.AppRepository
import com.evderen.domain.model.LatestVersion
import result.Failure
import result.ResultSuccess

/** The latest version of the app, from the version settings mapped to [LatestVersion]. */
class MapperSettingFetcher(
  private val appRepository: AppRepository,
  private val versionSettingsMapper: VersionSettingsMapper
) {
  suspend fun fetch(): Result<LatestVersion> = when (val response = appRepository.getVersionSettings(false)) {
    is ResultSuccess -> Result.success(versionSettingsMapper.map(response.data) as LatestVersion)
    is Failure -> Result.failure(response.exception)
  }
}
