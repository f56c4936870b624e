/*
 * Exchanges a login code for a LoginResponse and stores that response in shared preferences under
 * loginResponseKey. The same object is then returned to the caller.
 */
package app.evderen.request

import com.evderen.data.model.request.LoginCodeRequest
import com.evderen.data.model.response.LoginResponse
import app.nativeconfig.NativeConfig
import dao.AppPreferenceHelper
import errors.ApiException
import result.ResultSuccess

suspend fun AuthRepository.LoginWithCode(loginCode: String): ResultSuccess<LoginResponse> {
    val response = remote.loginWithCode(
        AppPreferenceHelper.getBaseUrl(local) + NativeConfig.loginCodePath,
        LoginCodeRequest(loginCode)
    )
    // A missing result fails the call before the stored login is touched.
    val result = response.result ?: throw ApiException(null)
    val key = NativeConfig.loginResponseKey
    val sharedPreferences = local.sharedPreferences
    val edit = sharedPreferences.edit()
    // result is a LoginResponse, so only the else branch runs and the response is stored as Moshi
    // JSON. The primitive branches never match here.
    when (val value: Any? = result) {
        is String -> {
            edit.putString(key, value)
        }

        is Float -> {
            edit.putFloat(key, value)
        }

        is Int -> {
            edit.putInt(key, value)
        }

        is Long -> {
            edit.putLong(key, value)
        }

        is Boolean -> {
            edit.putBoolean(key, value)
        }

        else -> {
            val json = local.moshi.adapter(LoginResponse::class.java).toJson(result)
            edit.putString(key, json)
        }
    }
    // apply() writes in the background.
    edit.apply()
    // The caller gets the object that was written, so its data can be used even before the
    // background write finishes.
    return ResultSuccess(result)
}
