/*
 * Fetches anime lists, single-title details, episode lists, stream data and airing schedules from
 * MiruroApiService, each through Retrofit's enqueue, so every public fetch returns at once and
 * reports later through a DataCallback. List-returning fetches run their results through
 * sanitizeList, which drops null, adult, Hentai-genre and (except for the upcoming feed)
 * unreleased entries. Detail, episode and stream bodies are handed over unfiltered. The class
 * keeps no per-request state, only the two final references set in the constructor, so fetches
 * need no particular call order. The playability engine is touched only by clearSession.
 */
package com.evderen.tv.data.repository;

import com.evderen.tv.data.api.MiruroApiService;
import com.evderen.tv.data.model.AnimeDetail;
import com.evderen.tv.data.model.AnimeResponse;
import com.evderen.tv.data.model.AnimeSummary;
import com.evderen.tv.data.model.AnivexaEpisodeResponse;
import com.evderen.tv.data.model.AnivexaStreamResponse;
import com.evderen.tv.engine.PlayabilityEngine;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single source of truth for anime data.
 * Wraps API calls and exposes typed results via callbacks.
 * All calls are made asynchronously with enqueue().
 */
public class AnimeRepository {

    // ─── Callback interface ───────────────────────────────────────────────
    public interface DataCallback<T> {
        /**
         * For each request exactly one of onSuccess or onError is invoked: onResponse picks
         * between them on its checks, and onFailure always reports an error.
         */
        void onSuccess(T data);
        /**
         * Gets one of three things: a fixed text chosen per endpoint, the server's own error
         * string for stream lookups, or Throwable.getMessage() from a failed call, which may be
         * null.
         */
        void onError(String message);
    }

    /**
     * Source of every Retrofit Call; each public fetch method issues exactly one request through
     * it.
     */
    private final MiruroApiService apiService;
    /**
     * Kept only to forward clearSession; it may be null, which clearSession tolerates.
     */
    private final PlayabilityEngine playabilityEngine;

    public AnimeRepository(MiruroApiService apiService, PlayabilityEngine playabilityEngine) {
        this.apiService = apiService;
        this.playabilityEngine = playabilityEngine;
    }

    public void clearSession() {
        // A null engine turns this into a no-op instead of throwing.
        if (playabilityEngine != null) {
            playabilityEngine.clearSession();
        }
    }

    // ─── Filtering ────────────────────────────────────────────────────────
    private List<AnimeSummary> sanitizeList(List<AnimeSummary> list) {
        // Default used by every list fetch except the upcoming feed, so unreleased titles are
        // removed.
        return sanitizeList(list, false);
    }

    private List<AnimeSummary> sanitizeList(List<AnimeSummary> list, boolean allowUnreleased) {
        // Always builds a new list, so the caller's input list is never modified and the result is
        // never null.
        List<AnimeSummary> safeList = new java.util.ArrayList<>();
        // A null input yields an empty list, letting callers pass response data straight through.
        if (list == null) return safeList;
        for (AnimeSummary a : list) {
            if (a == null) continue;
            // Unreleased titles are skipped only when the caller did not ask to keep them; the
            // adult and Hentai filters below apply in every case.
            if (!allowUnreleased && a.isUnreleased()) continue;
            if (a.isAdult()) continue;
            boolean isHentai = false;
            // A missing genre list counts as no match. Calling equalsIgnoreCase on the constant
            // also treats null genre strings as non-matching and accepts spellings such as
            // "hentai".
            if (a.getGenres() != null) {
                for (String g : a.getGenres()) {
                    if ("Hentai".equalsIgnoreCase(g)) {
                        isHentai = true;
                        break;
                    }
                }
            }
            if (isHentai) continue;
            // Order is preserved. Example: [A adult, null, B with genres ["HENTAI"], C unreleased,
            // D] gives [D] by default and [C, D] with allowUnreleased true.
            safeList.add(a);
        }
        return safeList;
    }

    // ─── Top TV Series ────────────────────────────────────────────────────
    public void getTopTvSeries(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Requests page 1 of "TV" with the caller's count and the sort key "POPULARITY_DESC". The
        // delivered list can be shorter than count, because filtering runs after the server has
        // applied the limit.
        apiService.getFilter("TV", null, null, "POPULARITY_DESC", 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        // A non-2xx status, an empty body or a body without results all end in the
                        // same onError text. A present but empty results list still counts as
                        // success and yields an empty list.
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Top TV Series");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        // Reached on network or conversion failures, not on HTTP error codes,
                        // which arrive in onResponse.
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Trending Series ──────────────────────────────────────────────────
    public void getTrendingSeries(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Same flow as getTopTvSeries but against the trending endpoint, with page 1 and the
        // caller's count.
        apiService.getTrending(1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Trending Series");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Top Movies ───────────────────────────────────────────────────────
    public void getTopMovies(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Differs from getTopTvSeries only in the "MOVIE" argument and the error text.
        apiService.getFilter("MOVIE", null, null, "POPULARITY_DESC", 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Movies");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Airing Series ────────────────────────────────────────────────────
    public void getAiringSeries(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Adds "RELEASING" as the third filter argument; otherwise identical to getTopTvSeries.
        apiService.getFilter("TV", null, "RELEASING", "POPULARITY_DESC", 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Airing Series");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Unreleased Anime ─────────────────────────────────────────────────
    public void getUnreleasedAnime(int count, final DataCallback<List<AnimeSummary>> cb) {
        apiService.getUpcoming(1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            // Passes allowUnreleased true so upcoming titles survive filtering,
                            // while adult and Hentai entries are still removed.
                            cb.onSuccess(sanitizeList(response.body().getResults(), true));
                        } else cb.onError("Failed to fetch Unreleased Anime");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Fantasy Anime (by score) ─────────────────────────────────────────
    public void getFantasyAnime(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Sorted by "SCORE_DESC", with "Fantasy" as the second argument and no first argument.
        apiService.getFilter(null, "Fantasy", null, "SCORE_DESC", 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Fantasy Anime");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Action Hits ──────────────────────────────────────────────────────
    public void getActionHits(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Uses "TRENDING_DESC" with "Action"; the same post-limit filtering can shorten the list.
        apiService.getFilter(null, "Action", null, "TRENDING_DESC", 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Action Hits");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Sci-Fi Anime ─────────────────────────────────────────────────────
    public void getSciFiAnime(int count, final DataCallback<List<AnimeSummary>> cb) {
        // Same shape as getFantasyAnime, with "Sci-Fi" and "POPULARITY_DESC".
        apiService.getFilter(null, "Sci-Fi", null, "POPULARITY_DESC", 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch Sci-Fi Anime");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Search ───────────────────────────────────────────────────────────
    public void searchAnime(String query, int count, final DataCallback<List<AnimeSummary>> cb) {
        // The query goes to the service unchanged; no trimming or empty check happens here.
        apiService.search(query, 1, count)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            // A search with zero hits returns an empty list through onSuccess. "No
                            // results found" comes only from an unsuccessful response or a body
                            // lacking results.
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("No results found");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Anime Detail ─────────────────────────────────────────────────────
    public void getAnimeDetail(int animeId, final DataCallback<AnimeDetail> cb) {
        apiService.getAnimeDetail(animeId)
                .enqueue(new Callback<AnimeDetail>() {
                    @Override public void onResponse(Call<AnimeDetail> call, Response<AnimeDetail> response) {
                        // The body is passed through without sanitizeList and without any check on
                        // its contents.
                        if (response.isSuccessful() && response.body() != null) cb.onSuccess(response.body());
                        else cb.onError("Failed to load anime details");
                    }
                    @Override public void onFailure(Call<AnimeDetail> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Episodes ─────────────────────────────────────────────────────────
    public void getAnivexaEpisodes(int animeId, final DataCallback<AnivexaEpisodeResponse> cb) {
        apiService.getAnivexaEpisodes(animeId)
                .enqueue(new Callback<AnivexaEpisodeResponse>() {
                    @Override public void onResponse(Call<AnivexaEpisodeResponse> call, Response<AnivexaEpisodeResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Episode bodies are returned whole, without checking fields inside
                            // them.
                            cb.onSuccess(response.body());
                        } else {
                            cb.onError("Failed to load episodes");
                        }
                    }

                    @Override
                    public void onFailure(Call<AnivexaEpisodeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Streams ──────────────────────────────────────────────────────────
    public void getAnivexaStream(int animeId, String episodeId, int episodeNumber,
                                 final DataCallback<AnivexaStreamResponse> cb) {
        apiService.getAnivexaStream(animeId, episodeId, episodeNumber)
                .enqueue(new Callback<AnivexaStreamResponse>() {
                    @Override
                    public void onResponse(Call<AnivexaStreamResponse> call, Response<AnivexaStreamResponse> response) {
                        // Success here also needs the body's own isSuccess() flag, so an HTTP 200
                        // that reports failure goes to onError.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            cb.onSuccess(response.body());
                        } else {
                            // Uses the server-supplied error when the body has one. For non-2xx
                            // replies Retrofit's body() is null, so those fall back to "No streams
                            // available".
                            String err = response.body() != null && response.body().getError() != null
                                    ? response.body().getError()
                                    : "No streams available";
                            cb.onError(err);
                        }
                    }

                    @Override
                    public void onFailure(Call<AnivexaStreamResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }

    // ─── Schedule ─────────────────────────────────────────────────────────
    public void getSchedule(long fromEpoch, long toEpoch,
                             final DataCallback<List<AnimeSummary>> cb) {
        // The arguments 1 and 50 are fixed rather than taken from the caller, and the last
        // argument is always null; the epoch bounds are passed through unchanged.
        apiService.getSchedule(1, 50, fromEpoch, toEpoch, null)
                .enqueue(new Callback<AnimeResponse>() {
                    @Override public void onResponse(Call<AnimeResponse> call, Response<AnimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResults() != null) {
                            // Schedule entries go through the default filter, so unreleased titles
                            // are dropped here too.
                            cb.onSuccess(sanitizeList(response.body().getResults()));
                        } else cb.onError("Failed to fetch schedule");
                    }
                    @Override public void onFailure(Call<AnimeResponse> call, Throwable t) {
                        cb.onError(t.getMessage());
                    }
                });
    }
}
