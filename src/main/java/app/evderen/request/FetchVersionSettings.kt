/*
 * Fetches version settings from the base URL through a shared, lazily built API service. Passing
 * bustCache forces the service to be rebuilt first.
 */
package app.evderen.request

import api.AnilabApiHolder
import com.evderen.data.model.response.VersionSettingsResponse
import app.nativeconfig.NativeConfig
import dao.AppPreferenceHelper
import errors.ApiException
import result.ResultSuccess

suspend fun SettingsRepository.FetchVersionSettings(bustCache: Boolean): ResultSuccess<VersionSettingsResponse> {
    // Drop the cached service so it is built again
    if (bustCache) AnilabApiHolder.service = null
    val moshi = appStorage
    val encryptedPreference = local
    // The null check is repeated inside the lock, so concurrent callers build only one service.
    val api = AnilabApiHolder.service ?: synchronized(AnilabApiHolder) {
        AnilabApiHolder.service
            ?: AnilabApiHolder.create(moshi, encryptedPreference).also { AnilabApiHolder.service = it }
    }
    val response = api.getVersionSettings(
        AppPreferenceHelper.getBaseUrl(local) + NativeConfig.versionSettingsPath
    )
    // A response without a result throws ApiException.
    val result = response.result ?: throw ApiException()
    return ResultSuccess(result)
}
