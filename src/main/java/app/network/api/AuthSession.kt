/*
 * Lets OkHttp recover from 401 responses by refreshing the login token. The session caches the
 * stored login when it is built, and authenticate passes each 401 to refreshAuthorization under
 * one shared mutex. Concurrent failures therefore refresh one at a time, and later callers can
 * reuse the token stored by the first. updateTokens writes the new access and refresh tokens back
 * into the stored login as JSON.
 */
package app.network.api

import client.AndroidClientInfo
import com.evderen.data.model.response.LoginResponse
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import app.nativeconfig.NativeConfig
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Route
import app.preference.EncryptedPreference
import store.LoginStore
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass

class AuthSession(
    val client: OkHttpClient, val dispatcher: Moshi, val store: EncryptedPreference
) : Authenticator {
    /**
     * Held for the whole refresh, so only one token refresh runs at a time for this session.
     */
    val mutex = Mutex()
    /**
     * refreshAuthorization reloads this from the store on every 401 before comparing headers.
     */
    var loginResponse: LoginResponse?

    init {
        // Primitive types are stored directly, anything else as JSON.
        val key = NativeConfig.loginKey()
        val type: KClass<*> = LoginResponse::class
        val preferences = store.sharedPreferences
        loginResponse = when (type) {
            Float::class -> preferences.getFloat(key, 0.0F) as LoginResponse
            Int::class -> preferences.getInt(key, 0) as LoginResponse
            Long::class -> preferences.getLong(key, 0L) as LoginResponse
            String::class -> preferences.getString(key, "") as LoginResponse
            Boolean::class -> preferences.getBoolean(key, false) as LoginResponse
            else -> {
                val string = preferences.getString(key, "")
                if (string.isNullOrEmpty()) null
                else runCatching { store.moshi.adapter(LoginResponse::class.java).fromJson(string) }.getOrNull()
            }
        }
    }

    val lazyService = lazy(AndroidClientInfo(11, this))

    /**
     * Blocks the OkHttp thread until the refresh finishes; a null result makes OkHttp stop
     * retrying and return the 401 to the caller.
     */
    override fun authenticate(route: Route?, response: Response) = runBlocking {
        refreshAuthorization(mutex, response, this@AuthSession)
    }

    companion object {
        fun updateTokens(session: AuthSession, access: String, refresh: String) {
            val login = LoginStore.loadLogin(session.store)

            // Tokens change only when the loaded login has data, and the whole object is saved
            // again, so its other fields are kept.
            login?.data?.let { it.access.token = access }
            login?.data?.let { it.refresh.token = refresh }

            val key = NativeConfig.loginKey()
            val editor = session.store.sharedPreferences.edit()
            val value: Any? = login
            when (value) {
                is String -> editor.putString(key, value)
                is Float -> editor.putFloat(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, session.store.moshi.adapter(LoginResponse::class.java).toJson(login))
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply()
        }
    }
}
