/*
 * Maps each MovieRepository call onto one task object run with io, so the work happens on the IO
 * dispatcher while the caller suspends. The task's value, usually a ResultSuccess, is returned
 * unchanged. getHistory, getNowPlaying and clearDatabase instead delegate to top-level functions,
 * passing this repository as their first argument.
 */
package app.evderen.request;

import android.content.Context;
import app.network.api.MovieApi;
import app.repository.MovieRepository;
import kotlinx.coroutines.CoroutineScope;
import app.preference.EncryptedPreference;
import dao.AppPreferences;
import com.squareup.moshi.Moshi;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the API, storage, preferences, context and scope for the catalog and list tasks. Those
 * tasks reach their data through static EvderenBridge and LocalStore calls.
 */
public final class EvderenRepository implements MovieRepository {
    public final Moshi appStorage;
    public final Context context;
    public final EncryptedPreference localDb;
    public final AppPreferences preferences;
    public final MovieApi remoteApi;
    public final CoroutineScope scope;

    public EvderenRepository(MovieApi remoteApi, EncryptedPreference localDb, Moshi appStorage, Context context, AppPreferences preferences, CoroutineScope scope) {
        this.remoteApi = remoteApi;
        this.localDb = localDb;
        this.appStorage = appStorage;
        this.context = context;
        this.preferences = preferences;
        this.scope = scope;
    }

    /** Runs one task off the main thread and hands back its Result. */
    private static Object io(kotlin.jvm.functions.Function2 task, Continuation $completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), task, $completion);
    }

    @Override
    public Object getHomeData(Continuation $completion) {
        return io(new GetHomeDataTask(this, null), $completion);
    }

    @Override
    public Object getMovie(long id, Continuation $completion) {
        // Runs GetMovieDetailTask, which wraps EvderenBridge.getMovieDetail(id) in ResultSuccess.
        return io(new GetMovieDetailTask(this, id, null), $completion);
    }

    @Override
    public Object getEpisodes(long id, Continuation $completion) {
        return io(new GetEpisodesTask(this, id, null), $completion);
    }

    @Override
    public Object getEpisodeDetail(long id, Continuation $completion) {
        // Runs EmptyListTask, so the result is a ResultSuccess holding a new empty list whatever
        // the id.
        return io(new EmptyListTask(this, id, null), $completion);
    }

    @Override
    public Object getEmptyList(long id, Continuation $completion) {
        // Runs GetEpisodeDetailTask, which loads the episode with this id from
        // EvderenBridge.getEpisodeDetail.
        return io(new GetEpisodeDetailTask(this, id, null), $completion);
    }

    @Override
    public Object getRelated(long page, List ids, Continuation $completion) {
        return io(new GetRelatedTask(this, page, ids, null), $completion);
    }

    @Override
    public Object search(int page, String query, Continuation $completion) {
        // SearchTask takes the page before the repository, unlike most tasks here, so keep that
        // order if the call changes.
        return io(new SearchTask(page, this, query, null), $completion);
    }

    @Override
    public Object searchMovies(String keyword, int page, Continuation $completion) {
        // The keyword is handed through GetListTask to EvderenBridge.getList as its category,
        // together with the page.
        return io(new GetListTask(page, this, keyword, null), $completion);
    }

    @Override
    public Object getFilterData(Continuation $completion) {
        return io(new GetFilterDataTask(this, null), $completion);
    }

    @Override
    public Object getSchedule(long start, long end, Continuation $completion) {
        return io(new GetScheduleTask(this, start, end, null), $completion);
    }

    @Override
    public Object getContinueRows(int page, Continuation $completion) {
        return io(new GetContinueRowsTask(this, page, null), $completion);
    }

    @Override
    public Object getMyList(int page, Continuation $completion) {
        return io(new GetMyListTask(this, page, null), $completion);
    }

    @Override
    public Object addToWatchList(long id, Continuation $completion) {
        // Runs AddToWatchListTask, which adds the id to LocalStore's watch list and answers
        // ResultSuccess(true).
        return io(new AddToWatchListTask(this, id, null), $completion);
    }

    @Override
    public Object getRecommendations(long id, Continuation $completion) {
        // Runs RemoveFromWatchListTask, so the id is removed from LocalStore's watch list and the
        // result is ResultSuccess(true).
        return io(new RemoveFromWatchListTask(this, id, null), $completion);
    }

    @Override
    public Object getHistory(Continuation $completion) {
        return QueryHistoryKt.QueryHistory(this, 0, $completion);
    }

    @Override
    public Object getNowPlaying(Continuation $completion) {
        // Delegates to DeleteAllEntitiesKt with this repository; no task or io call is made here.
        return DeleteAllEntitiesKt.DeleteAllEntities(this, $completion);
    }

    @Override
    public Object clearDatabase(Continuation $completion) {
        // Like getNowPlaying, this calls a top-level function directly instead of going through
        // io.
        return ClearDatabaseKt.ClearDatabase(this, $completion);
    }
}
