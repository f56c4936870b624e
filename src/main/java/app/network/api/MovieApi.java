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

import lc.k_2;

import oe.s0_2;

import pc.d_2;

import qe.o_2;
import qe.p_2;
import qe.t_2;
import qe.y_2;

/**
 * Every call takes the full URL as its first argument, so the endpoint is chosen per call. Each
 * method ends with a continuation parameter and returns Object. When RequestBodyInterceptor(0) is
 * installed, POST, PUT and DELETE bodies reach the server only after its native transform, sent as
 * octet-stream.
 */
public interface MovieApi {

    /**
     * IncludeOptional is the only marker that RequestBodyInterceptor (kind other than 0) reads. It
     * strips the header before sending and natively decodes a successful octet-stream response.
     */
    @qe.f_2
    @qe.k_2(value = "IncludeOptional: true")
    Object getEpisodeDetail(
            @y_2 String url,
            @t_2(value = "id") long id,
            d_2<? super ApiResponse<EpisodeDetailResponse>> continuation
    );

    @qe.f_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object getMovieEpisodes(
            @y_2 String url,
            @t_2(value = "movieId") long movieId,
            d_2<? super ApiResponse<ListEpisodeResponse>> continuation
    );

    /**
     * The query key is movie_id here but movieId elsewhere; keep each key exactly as written.
     */
    @qe.f_2
    Object getMovieVote(
            @y_2 String url,
            @t_2(value = "movie_id") long movieId,
            d_2<? super ApiResponse<MovieVoteResponse>> continuation
    );

    @qe.f_2
    Object getMovie(
            @y_2 String url,
            @t_2(value = "id") long id,
            d_2<? super ApiResponse<MovieResponse>> continuation
    );

    @qe.f_2
    Object getSchedule(
            @y_2 String url,
            @t_2(value = "start") long start,
            @t_2(value = "end") long end,
            d_2<? super ApiResponse<ScheduleResponse>> continuation
    );

    @qe.f_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object getHome(
            @y_2 String url,
            d_2<? super ApiResponse<List<HomeResponse>>> continuation
    );

    /**
     * The list id is a String, unlike the long ids used by the other calls.
     */
    @qe.f_2
    Object getMoviesInList(
            @y_2 String url,
            @t_2(value = "list_id") String listId,
            @t_2(value = "page") int page,
            @t_2(value = "limit") int limit,
            d_2<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @qe.f_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object getContinueWatchRows(
            @y_2 String url,
            @t_2(value = "page") int page,
            @t_2(value = "limit") int limit,
            d_2<? super ApiResponse<PageDataResponse<ContinueWatchRowResponse>>> continuation
    );

    @qe.f_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object getUserMovies(
            @y_2 String url,
            @t_2(value = "page") int page,
            @t_2(value = "limit") int limit,
            d_2<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @qe.k_2(value = "IncludeAuthorization: true")
    @o_2
    Object saveContinueWatch(
            @y_2 String url,
            @qe.a_2 ContinueWatchRequest continueWatchRequest,
            d_2<? super k_2> continuation
    );

    /**
     * Every element goes out under the key genres[]. Only this parameter sets encoded = true.
     */
    @qe.f_2
    Object getMoviesByGenres(
            @y_2 String url,
            @t_2(encoded = true, value = "genres[]") List<Long> genres,
            @t_2(value = "page") int page,
            @t_2(value = "limit") int limit,
            d_2<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    /**
     * Takes a limit but no page, unlike the other paged calls.
     */
    @qe.f_2
    Object getMoviesByLimit(
            @y_2 String url,
            @t_2(value = "limit") int limit,
            d_2<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @qe.f_2
    Object getRelatedMovies(
            @y_2 String url,
            @t_2(value = "movieId") long movieId,
            d_2<? super ApiResponse<RelatedMovieResponse>> continuation
    );

    @qe.k_2(value = "IncludeAuthorization: true")
    @o_2
    Object addMovieToWatchList(
            @y_2 String url,
            @qe.a_2 MovieIdRequest movieIdRequest,
            d_2<? super ApiResponse<Object>> continuation
    );

    @qe.f_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object getWatchListId(
            @y_2 String url,
            d_2<? super ApiResponse<WatchListIdResponse>> continuation
    );

    /**
     * DELETE needs hasBody = true to carry the MovieIdRequest. RequestBodyInterceptor(0) also
     * transforms DELETE bodies.
     */
    @qe.k_2(value = "IncludeAuthorization: true")
    @qe.h_2(method = "DELETE", hasBody = true)
    Object removeMovieFromWatchList(
            @y_2 String url,
            @qe.a_2 MovieIdRequest movieIdRequest,
            d_2<? super ApiResponse<Object>> continuation
    );

    @qe.f_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object getUserInfo(
            @y_2 String url,
            d_2<? super ApiResponse<UserInfoResponse>> continuation
    );

    @qe.k_2(value = "IncludeAuthorization: true")
    @p_2
    Object updateUserInfo(
            @y_2 String url,
            @qe.a_2 UpdateUserInfoRequest updateUserInfoRequest,
            d_2<? super ApiResponse<UserInfoResponse>> continuation
    );

    @qe.f_2
    Object getAvatarList(
            @y_2 String url,
            d_2<? super ApiResponse<AvatarListResponse>> continuation
    );

    @qe.f_2
    Object searchMovies(
            @y_2 String url,
            @t_2(value = "page") int page,
            @t_2(value = "keyword") String keyword,
            @t_2(value = "limit") int limit,
            d_2<? super ApiResponse<PageDataResponse<MovieResponse>>> continuation
    );

    @qe.f_2
    Object getSettings(
            @y_2 String url,
            d_2<? super ApiResponse<AllSettingsResponse>> continuation
    );

    /**
     * Declares s0_2<k_2> rather than ApiResponse, as do logout and deleteContinueWatch, so callers
     * handle that wrapper.
     */
    @p_2
    @qe.k_2(value = "IncludeAuthorization: true")
    Object changePassword(
            @y_2 String url,
            @qe.a_2 ChangePasswordRequest changePasswordRequest,
            d_2<? super s0_2<k_2>> continuation
    );

    /**
     * The three sign-in calls carry no IncludeAuthorization marker, and all return LoginResponse.
     */
    @o_2
    Object loginWithCode(
            @y_2 String url,
            @qe.a_2 LoginCodeRequest loginCodeRequest,
            d_2<? super ApiResponse<LoginResponse>> continuation
    );

    @o_2
    Object login(
            @y_2 String url,
            @qe.a_2 LoginRequest loginRequest,
            d_2<? super ApiResponse<LoginResponse>> continuation
    );

    @o_2
    Object register(
            @y_2 String url,
            @qe.a_2 RegisterRequest registerRequest,
            d_2<? super ApiResponse<LoginResponse>> continuation
    );

    @o_2
    Object logout(
            @y_2 String url,
            @qe.a_2 LogoutRequest logoutRequest,
            d_2<? super s0_2<k_2>> continuation
    );

    /**
     * Like saveContinueWatch, this declares k_2 and no response model.
     */
    @o_2
    Object forgotPassword(
            @y_2 String url,
            @qe.a_2 ForgotPasswordRequest forgotPasswordRequest,
            d_2<? super k_2> continuation
    );

    @qe.h_2(method = "DELETE", hasBody = true)
    @qe.k_2(value = "IncludeAuthorization: true")
    Object deleteContinueWatch(
            @y_2 String url,
            @qe.a_2 DeleteContinueWatchRequest deleteContinueWatchRequest,
            d_2<? super s0_2<k_2>> continuation
    );
}
