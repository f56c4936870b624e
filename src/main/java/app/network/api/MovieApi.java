/*
 * Retrofit interface for the movie service, in which each method is a Kotlin suspend call. Each
 * method takes its full address through @Url and ends in a Continuation. Most results come wrapped
 * in ApiResponse, with paged lists inside PageDataResponse, while a few calls return a raw
 * Response<Unit> or plain Unit. Some methods add IncludeAuthorization or IncludeOptional headers
 * as markers. When RequestBodyInterceptor is in the client, it strips IncludeOptional and decodes
 * that request's octet-stream reply.
 */
package app.network.api;

import com.evderen.data.model.request.ChangePasswordRequest;
import com.evderen.data.model.request.ContinueWatchRequest;
import com.evderen.data.model.request.DeleteContinueWatchRequest;
import com.evderen.data.model.request.ForgotPasswordRequest;
import com.evderen.data.model.request.LoginCodeRequest;
import com.evderen.data.model.request.LoginRequest;
import com.evderen.data.model.request.LogoutRequest;
import com.evderen.data.model.request.MovieIdRequest;
import com.evderen.data.model.request.RegisterRequest;
import com.evderen.data.model.request.UpdateUserInfoRequest;
import com.evderen.data.model.response.AllSettingsResponse;
import com.evderen.data.model.response.ApiResponse;
import com.evderen.data.model.response.AvatarListResponse;
import com.evderen.data.model.response.ContinueWatchRowResponse;
import com.evderen.data.model.response.EpisodeDetailResponse;
import com.evderen.data.model.response.HomeResponse;
import com.evderen.data.model.response.ListEpisodeResponse;
import com.evderen.data.model.response.LoginResponse;
import com.evderen.data.model.response.MovieResponse;
import com.evderen.data.model.response.MovieVoteResponse;
import com.evderen.data.model.response.PageDataResponse;
import com.evderen.data.model.response.RelatedMovieResponse;
import com.evderen.data.model.response.ScheduleResponse;
import com.evderen.data.model.response.UserInfoResponse;
import com.evderen.data.model.response.WatchListIdResponse;

import java.util.List;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MovieApi {

    /**
     * The only method marked IncludeOptional, so a successful octet-stream reply is decoded
     * natively before it is parsed; it sends no IncludeAuthorization header.
     */
    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeOptional: true")
    Object getEpisodeDetail(
            @Url String url,
            @Query(value = "id") long id,
            Continuation<? super ApiResponse<EpisodeDetailResponse>> continuation
    );

    /**
     * The query key is camelCase movieId here, unlike movie_id in getMovieVote; this call also
     * sends IncludeAuthorization.
     */
    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object getMovieEpisodes(
            @Url String url,
            @Query(value = "movieId") long movieId,
            Continuation<? super ApiResponse<ListEpisodeResponse>> continuation
    );

    /**
     * The query key is movie_id, and with no Headers annotation no marker header is added.
     */
    @retrofit2.http.GET
    Object getMovieVote(
            @Url String url,
            @Query(value = "movie_id") long movieId,
            Continuation<? super ApiResponse<MovieVoteResponse>> continuation
    );

    /**
     * Uses the same id key as getEpisodeDetail but has no IncludeOptional header, so its reply is
     * parsed exactly as sent.
     */
    @retrofit2.http.GET
    Object getMovie(
            @Url String url,
            @Query(value = "id") long id,
            Continuation<? super ApiResponse<MovieResponse>> continuation
    );

    /**
     * start and end are sent as plain long numbers; the interface fixes no unit for them and no
     * order between them.
     */
    @retrofit2.http.GET
    Object getSchedule(
            @Url String url,
            @Query(value = "start") long start,
            @Query(value = "end") long end,
            Continuation<? super ApiResponse<ScheduleResponse>> continuation
    );

    /**
     * The only call whose ApiResponse holds a bare List rather than a paged or single object.
     */
    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object getHome(
            @Url String url,
            Continuation<? super ApiResponse<List<HomeResponse>>> continuation
    );

    /**
     * page and limit are sent as given, with no default or bounds check; list_id is a string,
     * unlike the numeric ids elsewhere.
     */
    @retrofit2.http.GET
    Object getMoviesInList(
            @Url String url,
            @Query(value = "list_id") String listId,
            @Query(value = "page") int page,
            @Query(value = "limit") int limit,
            Continuation<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object getContinueWatchRows(
            @Url String url,
            @Query(value = "page") int page,
            @Query(value = "limit") int limit,
            Continuation<? super ApiResponse<PageDataResponse<ContinueWatchRowResponse>>> continuation
    );

    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object getUserMovies(
            @Url String url,
            @Query(value = "page") int page,
            @Query(value = "limit") int limit,
            Continuation<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    /**
     * Declares Unit, so the reply body is not mapped to a model; a non-2xx status surfaces as
     * Retrofit's HttpException.
     */
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    @POST
    Object saveContinueWatch(
            @Url String url,
            @retrofit2.http.Body ContinueWatchRequest continueWatchRequest,
            Continuation<? super Unit> continuation
    );

    /**
     * Retrofit repeats genres[] once per list element, so [3, 7] gives genres[]=3&genres[]=7;
     * encoded = true leaves the brackets in the key unescaped.
     */
    @retrofit2.http.GET
    Object getMoviesByGenres(
            @Url String url,
            @Query(encoded = true, value = "genres[]") List<Long> genres,
            @Query(value = "page") int page,
            @Query(value = "limit") int limit,
            Continuation<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    /**
     * Only limit is sent, so no page is chosen by this call.
     */
    @retrofit2.http.GET
    Object getMoviesByLimit(
            @Url String url,
            @Query(value = "limit") int limit,
            Continuation<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @retrofit2.http.GET
    Object getRelatedMovies(
            @Url String url,
            @Query(value = "movieId") long movieId,
            Continuation<? super ApiResponse<RelatedMovieResponse>> continuation
    );

    /**
     * Sends a MovieIdRequest, as removeMovieFromWatchList does, and reads ApiResponse<Object>
     * because no result model is declared.
     */
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    @POST
    Object addMovieToWatchList(
            @Url String url,
            @retrofit2.http.Body MovieIdRequest movieIdRequest,
            Continuation<? super ApiResponse<Object>> continuation
    );

    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object getWatchListId(
            @Url String url,
            Continuation<? super ApiResponse<WatchListIdResponse>> continuation
    );

    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    @retrofit2.http.HTTP(method = "DELETE", hasBody = true)
    Object removeMovieFromWatchList(
            @Url String url,
            @retrofit2.http.Body MovieIdRequest movieIdRequest,
            Continuation<? super ApiResponse<Object>> continuation
    );

    @retrofit2.http.GET
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object getUserInfo(
            @Url String url,
            Continuation<? super ApiResponse<UserInfoResponse>> continuation
    );

    /**
     * The PUT returns the same UserInfoResponse model that getUserInfo reads.
     */
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    @PUT
    Object updateUserInfo(
            @Url String url,
            @retrofit2.http.Body UpdateUserInfoRequest updateUserInfoRequest,
            Continuation<? super ApiResponse<UserInfoResponse>> continuation
    );

    @retrofit2.http.GET
    Object getAvatarList(
            @Url String url,
            Continuation<? super ApiResponse<AvatarListResponse>> continuation
    );

    /**
     * Unlike the other paged calls, page comes before keyword and limit comes last; Retrofit
     * URL-encodes the keyword.
     */
    @retrofit2.http.GET
    Object searchMovies(
            @Url String url,
            @Query(value = "page") int page,
            @Query(value = "keyword") String keyword,
            @Query(value = "limit") int limit,
            Continuation<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @retrofit2.http.GET
    Object getSettings(
            @Url String url,
            Continuation<? super ApiResponse<AllSettingsResponse>> continuation
    );

    /**
     * Declares Response<Unit> rather than ApiResponse, as do logout and deleteContinueWatch, so callers
     * handle that wrapper.
     */
    @PUT
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object changePassword(
            @Url String url,
            @retrofit2.http.Body ChangePasswordRequest changePasswordRequest,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * loginWithCode, login and register all return LoginResponse and send no IncludeAuthorization
     * header.
     */
    @POST
    Object loginWithCode(
            @Url String url,
            @retrofit2.http.Body LoginCodeRequest loginCodeRequest,
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );

    @POST
    Object login(
            @Url String url,
            @retrofit2.http.Body LoginRequest loginRequest,
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );

    @POST
    Object register(
            @Url String url,
            @retrofit2.http.Body RegisterRequest registerRequest,
            Continuation<? super ApiResponse<LoginResponse>> continuation
    );

    /**
     * A non-2xx status returns as a Response rather than an exception, which leaves callers the
     * status code and headers.
     */
    @POST
    Object logout(
            @Url String url,
            @retrofit2.http.Body LogoutRequest logoutRequest,
            Continuation<? super Response<Unit>> continuation
    );

    /**
     * Like saveContinueWatch, this declares Unit and no response model.
     */
    @POST
    Object forgotPassword(
            @Url String url,
            @retrofit2.http.Body ForgotPasswordRequest forgotPasswordRequest,
            Continuation<? super Unit> continuation
    );

    @retrofit2.http.HTTP(method = "DELETE", hasBody = true)
    @retrofit2.http.Headers(value = "IncludeAuthorization: true")
    Object deleteContinueWatch(
            @Url String url,
            @retrofit2.http.Body DeleteContinueWatchRequest deleteContinueWatchRequest,
            Continuation<? super Response<Unit>> continuation
    );
}
