/*
 * Retrofit interface with one suspend call: refreshToken posts a RefreshTokenRequest to the given
 * URL and yields a RefreshTokenResponse inside ApiResponse, with no marker header.
 */
package app.network.api;

import com.evderen.data.model.request.RefreshTokenRequest;
import com.evderen.data.model.response.ApiResponse;
import com.evderen.data.model.response.RefreshTokenResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RefreshTokenApi {

    @POST
    Object refreshToken(
            @Url String url,
            @retrofit2.http.Body RefreshTokenRequest refreshTokenRequest,
            Continuation<? super ApiResponse<RefreshTokenResponse>> continuation
    );
}
