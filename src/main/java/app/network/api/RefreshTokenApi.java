package app.network.api;

import com.evderen.data.model.request.RefreshTokenRequest;
import com.evderen.data.model.response.ApiResponse;
import com.evderen.data.model.response.RefreshTokenResponse;

import pc.d_2;

import qe.o_2;
import qe.y_2;

/**
 * Token refresh has its own interface and carries no IncludeAuthorization marker.
 */
public interface RefreshTokenApi {

    @o_2
    Object refreshToken(
            @y_2 String url,
            @qe.a_2 RefreshTokenRequest refreshTokenRequest,
            d_2<? super ApiResponse<RefreshTokenResponse>> continuation
    );
}
