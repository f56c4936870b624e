package app.network.api;

import com.evderen.data.model.response.ApiResponse;
import com.evderen.data.model.response.VersionSettingsResponse;

import pc.d_2;

import qe.y_2;

/**
 * Kept apart from MovieApi; the full URL is passed on each call.
 */
public interface VersionApi {

    @qe.f_2
    Object getVersionSettings(
            @y_2 String url,
            d_2<? super ApiResponse<VersionSettingsResponse>> continuation
    );
}
