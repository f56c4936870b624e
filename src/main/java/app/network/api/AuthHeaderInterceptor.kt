/*
 * Adds an Authorization header to requests that opt in through an IncludeAuthorization marker
 * header. Each call decodes the stored login from encrypted preferences with Moshi. Without a
 * stored login the request goes out unchanged. Otherwise the marker is stripped and the header is
 * built from the configured scheme and the access token.
 */
package app.network.api

import com.evderen.data.model.response.LoginResponse
import app.nativeconfig.NativeConfig
import okhttp3.Interceptor
import okhttp3.Response
import app.preference.EncryptedPreference
import kotlin.reflect.KClass

class AuthHeaderInterceptor(val store: EncryptedPreference) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Primitive types are stored directly, anything else as JSON.
        val key = NativeConfig.loginKey()
        val type: KClass<*> = LoginResponse::class
        val preferences = store.sharedPreferences
        val response = when (type) {
            Float::class -> preferences.getFloat(key, 0.0F) as LoginResponse
            Int::class -> preferences.getInt(key, 0) as LoginResponse
            Long::class -> preferences.getLong(key, 0L) as LoginResponse
            String::class -> preferences.getString(key, "") as LoginResponse
            Boolean::class -> preferences.getBoolean(key, false) as LoginResponse
            else -> {
                // A missing or empty string, or JSON that fails to decode, yields null, so a
                // corrupt stored login behaves like no login.
                val string = preferences.getString(key, "")
                if (string.isNullOrEmpty()) null
                else runCatching { store.moshi.adapter(LoginResponse::class.java).fromJson(string) }.getOrNull()
            }
        }
        val origin = chain.request()

        if (response == null)
            return chain.proceed(origin)

        // An absent marker header gives false, and the match is case-sensitive, so only the exact
        // value "true" opts in.
        val includeAuthorization = origin.headers["IncludeAuthorization"].equals("true")

        val request = origin.newBuilder()
            .removeHeader("IncludeAuthorization")
        return if (includeAuthorization)
            chain.proceed(request.addHeader("Authorization", "${NativeConfig.authScheme()} ${response.data.access.token}").build())
        else chain.proceed(origin)
    }
}
