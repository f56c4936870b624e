/*
 * Posts the anime, episode and history ids to the continue-watch endpoint. The response is not
 * inspected and nothing is returned.
 */
package app.evderen.request

import com.evderen.data.model.request.ContinueWatchRequest
import app.nativeconfig.NativeConfig
import dao.AppPreferenceHelper

suspend fun AuthRepository.SaveContinueWatch(
    historyId: Int,
    animeId: Long,
    episodeId: Long
) {
    remote.saveContinueWatch(
        AppPreferenceHelper.getBaseUrl(local) + NativeConfig.continueWatchPath,
        ContinueWatchRequest(animeId, episodeId, historyId)
    )
}
