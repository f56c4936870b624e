/*
 * Declares the GET endpoints of the app's anime backend as Retrofit calls, each decoded by the
 * Gson converter into the model type it names. Paths have no leading slash, so they resolve under
 * whatever base URL the Retrofit instance was built with. List endpoints share page and per_page
 * paging. For boxed parameters such as the schedule's time bounds and flag, Retrofit leaves out a
 * query parameter whose value is null.
 */
package com.evderen.tv.data.api;

import com.evderen.tv.data.model.AnimeDetail;
import com.evderen.tv.data.model.AnimeResponse;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.AnivexaEpisodeResponse;
import com.evderen.tv.data.model.AnivexaStreamResponse;
import com.evderen.tv.data.model.AnivexaSubtitleResponse;
import com.evderen.tv.data.model.EpisodeResponse;
import com.evderen.tv.data.model.SourceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiruroApiService {

    // ──── Anime List Endpoints ────

    @GET("trending")
    Call<AnimeResponse> getTrending(
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    /**
     * Same paging parameters as trending; only the path differs.
     */
    @GET("popular")
    Call<AnimeResponse> getPopular(
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    @GET("recent")
    Call<AnimeResponse> getRecent(
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    @GET("upcoming")
    Call<AnimeResponse> getUpcoming(
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    // ──── Search ────

    @GET("search")
    Call<AnimeResponse> search(
            @Query("query") String query,
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    // ──── Airing Schedule ────

    @GET("schedule")
    Call<AnimeResponse> getSchedule(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("airing_at_greater") Long airingAtGreater,
            @Query("airing_at_lesser") Long airingAtLesser,
            @Query("not_yet_aired") Boolean notYetAired
    );

    // ──── Anime Info & Detail ────

    @GET("info/{id}")
    Call<AnimeSummary> getAnimeInfo(
            @Path("id") int idMal
    );

    /**
     * Same path as getAnimeInfo, decoded into a different model, so one response can be read as a
     * summary or as full detail.
     */
    @GET("info/{id}")
    Call<AnimeDetail> getAnimeDetail(
            @Path("id") int idMal
    );

    // ──── Episodes ────

    @GET("episodes/{id}")
    Call<EpisodeResponse> getEpisodes(
            @Path("id") int anilistId
    );

    // ──── Sources ────

    @GET("sources")
    Call<SourceResponse> getSources(
            @Query("episodeId") String episodeId,
            @Query("provider") String provider,
            @Query("anilistId") int anilistId,
            @Query("category") String category
    );

    /**
     * Retrofit URL-encodes path values, so a slug containing a slash is sent as one encoded
     * segment instead of extra path levels.
     */
    @GET("watch/{provider}/{id}/{category}/{slug}")
    Call<SourceResponse> getWatchSources(
            @Path("provider") String provider,
            @Path("id") int anilistId,
            @Path("category") String category,
            @Path("slug") String slug
    );

    // ──── Filter / Genre browsing ────

    @GET("filter")
    Call<AnimeResponse> getFilter(
            @Query("format") String format,
            @Query("genre") String genre,
            @Query("status") String status,
            @Query("sort") String sort,
            @Query("page") int page,
            @Query("per_page") int perPage
    );

    // ──── Anivexa Endpoints ────

    @GET("anivexa/episodes/{id}")
    Call<AnivexaEpisodeResponse> getAnivexaEpisodes(
            @Path("id") int anilistId
    );

    /**
     * Category and episode number travel in the path, not the query, so neither can be left out.
     */
    @GET("anivexa/stream/{id}/{cat}/{ep}")
    Call<AnivexaStreamResponse> getAnivexaStream(
            @Path("id") int anilistId,
            @Path("cat") String category,
            @Path("ep") int episodeNumber
    );

    /**
     * Subtitles are requested per episode with no category, unlike the stream call.
     */
    @GET("anivexa/subtitles/{id}/{ep}")
    Call<AnivexaSubtitleResponse> getAnivexaSubtitles(
            @Path("id") int anilistId,
            @Path("ep") int episodeNumber
    );
}
