package store

import app.preference.EncryptedPreference
import app.nativeconfig.NativeConfig
import com.evderen.data.model.response.LoginResponse
import dao.AppPreferenceHelper

/**
 * Reads what the legacy auth path keeps in the encrypted preference: the stored login (JSON under
 * NativeConfig.loginKey) and the back end's base URL.
 */
object LoginStore {
    /** The stored login, or null when none is stored or it does not parse. */
    @JvmStatic
    fun loadLogin(store: EncryptedPreference): LoginResponse? {
        val json = store.sharedPreferences.getString(NativeConfig.loginKey(), "")
        if (json.isNullOrEmpty()) return null
        return runCatching { store.moshi.adapter(LoginResponse::class.java).fromJson(json) }.getOrNull()
    }

    @JvmStatic
    fun loadBaseUrl(store: EncryptedPreference): String = AppPreferenceHelper.getBaseUrl(store)
}
