package app.network.api

import androidx.core.content.edit
import errors.SessionExpiredException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.nativeconfig.NativeConfig
import okhttp3.Request
import okhttp3.Response
import result.Failure
import result.ResultSuccess
import store.LoginStore

// On 401, retries with a newer stored token if one exists, otherwise refreshes the token.
suspend fun refreshAuthorization(lock: Mutex, response: Response, session: AuthSession): Request? = lock.withLock {
    // Returning null makes OkHttp give up and hand the 401 response back.
    if (response.code != 401) return null

    val currentRequest = response.request

    // Reload inside the lock so a refresh already finished by another request is seen.
    session.loginResponse = LoginStore.loadLogin(session.store)
    val expectedHeader = "${NativeConfig.authScheme()} ${session.loginResponse?.data?.access?.token}"
    val requestHeader = currentRequest.headers["Authorization"]
    // A request sent without Authorization gets no retry.
    if (requestHeader == null) return null

    // A header that differs from the stored token means another request already refreshed it.
    // Retry with the stored token and skip the refresh call.
    if (requestHeader != expectedHeader) {
        return currentRequest.newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", expectedHeader)
            .build()
            .also {
                val data = session.loginResponse?.data
                if (data != null)
                    AuthSession.updateTokens(session, data.access.token, data.refresh.token)
            }
    }

    val refreshToken = session.loginResponse?.data?.refresh?.token
    // The refresh runs while the lock is held, so concurrent 401s cause only one refresh.
    return when (val result = runBlocking { refreshTokenCall(refreshToken, session) }) {
        is Failure -> {
            // A refresh that failed for another reason (network, server) keeps the login, and the
            // 401 goes back to the caller.
            if (result.exception !is SessionExpiredException) return null
            // A rejected or missing refresh token clears the stored login and session before
            // SessionExpiredException is thrown.
            session.store.sharedPreferences.edit {
                remove(NativeConfig.loginKey())
            }
            session.store.sharedPreferences.edit {
                remove(NativeConfig.sessionKey())
            }
            throw SessionExpiredException()
        }

        is ResultSuccess -> {
            // Persist the new tokens before retrying so later requests use them.
            AuthSession.updateTokens(session, result.data.data.access.token, result.data.data.refresh.token)

            currentRequest.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", "${NativeConfig.authScheme()} ${result.data.data.access.token}")
                .build()
        }
    }
}
