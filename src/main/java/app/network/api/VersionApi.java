/*
 * Retrofit interface with one suspend GET, getVersionSettings, which yields
 * VersionSettingsResponse inside ApiResponse and sends no marker header.
 */
package app.network.api;

import com.evderen.data.model.response.ApiResponse;
import com.evderen.data.model.response.VersionSettingsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Url;

public interface VersionApi {

    @retrofit2.http.GET
    Object getVersionSettings(
            @Url String url,
            Continuation<? super ApiResponse<VersionSettingsResponse>> continuation
    );
}
