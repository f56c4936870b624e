/*
 * Declares the one call to AniSkip's skip-times endpoint.
 */
package com.evderen.tv.data.api;

import com.evderen.tv.data.model.AniSkipResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AniSkipService {
    /**
     * Retrofit sends each element of types as its own repeated types[] parameter; malId and
     * episodeNumber fill the path.
     */
    @GET("v2/skip-times/{malId}/{episodeNumber}")
    Call<AniSkipResponse> getSkipTimes(
            @Path("malId") int malId,
            @Path("episodeNumber") int episodeNumber,
            @Query("types[]") List<String> types,
            @Query("episodeLength") double episodeLength
    );
}
