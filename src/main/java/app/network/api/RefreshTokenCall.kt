/*
 * Turns a refresh-token request into a Result. A null token fails as SessionExpiredException with
 * no network call. refreshAuthorization treats that failure as a logout and keeps the login for
 * any other failure.
 */
package app.network.api

import com.evderen.data.model.request.RefreshTokenRequest
import com.evderen.data.model.response.RefreshTokenResponse
import errors.ApiException
import errors.SessionExpiredException
import app.nativeconfig.NativeConfig
import result.Failure
import result.Result
import result.ResultSuccess
import retrofit2.HttpException
import store.LoginStore
import java.io.IOException

suspend fun refreshTokenCall(refreshToken: String?, session: AuthSession): Result<RefreshTokenResponse> {
    if (refreshToken == null)
        return Failure(SessionExpiredException())

    return try {
        // A response with no result returns Failure(IOException) directly from the function.
        val response = (session.lazyService.value as RefreshTokenApi)
            .refreshToken(LoginStore.loadBaseUrl(session.store).plus(NativeConfig.refreshTokenPath()), RefreshTokenRequest(refreshToken))
            .result ?: return Failure(IOException())

        ResultSuccess(response)
    } catch (e: Exception) {
        // Only an HTTP 401 means the refresh token was rejected; every other exception becomes
        // ApiException.
        if (e is HttpException && e.code() == 401)
            Failure(SessionExpiredException())
        else Failure(ApiException(""))
    }
}
