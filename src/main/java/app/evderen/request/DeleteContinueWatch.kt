/*
 * Removes a continue-watch entry, first from the home sections cached as JSON in shared
 * preferences and then on the server. Cache errors are swallowed, so a missing or unparsable cache
 * never stops the remote delete. The local edit is applied before the request is sent.
 */
package app.evderen.request

import com.evderen.data.model.request.DeleteContinueWatchRequest
import com.evderen.data.model.response.HomeResponse
import com.squareup.moshi.Types
import app.nativeconfig.NativeConfig
import dao.AppPreferenceHelper
import result.ResultSuccess
import retrofit2.HttpException

suspend fun AuthRepository.DeleteContinueWatch(historyId: Long): ResultSuccess<Unit> {
    // Remove the row locally from the cached home sections
    try {
        val key = NativeConfig.homeCacheKey
        val json = local.sharedPreferences.getString(key, "")
        val type = Types.newParameterizedType(List::class.java, HomeResponse::class.java)
        var home: List<HomeResponse> = emptyList()
        // An empty or absent cache, or JSON that fails to parse, leaves home as an empty list.
        if (!json.isNullOrEmpty()) {
            val parsed = runCatching {
                local.moshi.adapter<List<HomeResponse>>(type).fromJson(json)
            }.getOrNull()
            if (parsed != null) home = parsed
        }
        // Only the first section with type 4 and a non-empty continueWatch list is filtered. For
        // example, ids [5, 9] with historyId 9 become [5].
        val cw = home.firstOrNull { it.type == 4 && !it.continueWatch.isNullOrEmpty() }
        if (cw != null) {
            cw.continueWatch = cw.continueWatch?.filter { it.id != historyId }
        }
        val saveKey = NativeConfig.homeCacheKey
        val edit = local.sharedPreferences.edit()
        // home is a List, so only the else branch runs and the list is written back as JSON.
        when (val value: Any? = home) {
            is String -> edit.putString(saveKey, value)
            is Float -> edit.putFloat(saveKey, value)
            is Int -> edit.putInt(saveKey, value)
            is Long -> edit.putLong(saveKey, value)
            is Boolean -> edit.putBoolean(saveKey, value)
            else -> {
                val jsonUpdated = local.moshi.adapter(List::class.java).toJson(home)
                edit.putString(saveKey, jsonUpdated)
            }
        }
        edit.apply()
    } catch (_: Exception) { }

    // The request is sent even if the cache update failed.
    val resp = remote.deleteContinueWatch(
        AppPreferenceHelper.getBaseUrl(local) + NativeConfig.deleteContinueWatchPath,
        DeleteContinueWatchRequest(historyId)
    )
    // A non-2xx status throws HttpException, and the cache edit has already been applied by then.
    if (!resp.isSuccessful) throw HttpException(resp)
    return ResultSuccess(Unit)
}
