package com.evderen.android.tv.ui.movie_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import account.CheckLoginUserCase;
import account.RemoveContinueWatchUseCase;
import app.evderen.request.AuthRepository;
import app.evderen.request.EvderenRepository;
import app.mapper.EpisodeListMapper;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.mapper.VoteMapper;
import app.movie.usecase.GetEpisodesUseCase;
import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.GetMoviesByIdsUseCase;
import app.movie.usecase.GetVotesUseCase;
import app.tv.moviedetail.MovieDetailLoaderKt;
import app.tv.moviedetail.MovieWatchedUpdaterKt;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.MovieResponse;
import com.evderen.domain.model.Movie;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import result.ResultSuccess;
import stubs.StubServers;
import usecase.AddToHistoryUseCase;
import usecase.AddToWatchListUseCase;
import usecase.GetLocalWatchListUseCase;
import usecase.RemoveFromWatchListUseCase;

/**
 * The detail screen's job through its view model and loaders, against the stubs: the full record
 * and related titles load, Add/Remove change the list, and signed out the screen asks for sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MovieDetailJobTest {

    @Test
    public void detailLoadsTheRecordAndRelatedAndTogglesTheWatchList() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
        com.evderen.data.bridge.AuthBridge.logout(); // another test in this JVM may have signed in
        EvderenRepository repository = new EvderenRepository(null, null, null, app, null, null);
        MovieMapper mapper = new MovieMapper(new GenreMapper());
        TvMovieDetailViewModel vm = new TvMovieDetailViewModel(new GetMovieUseCase(repository, mapper),
                new GetMoviesByIdsUseCase(repository, mapper), new GetLocalWatchListUseCase(),
                new RemoveFromWatchListUseCase(repository), new AddToWatchListUseCase(repository),
                new GetVotesUseCase(repository, new VoteMapper()), new GetEpisodesUseCase(repository, new EpisodeListMapper()),
                new RemoveContinueWatchUseCase(), new AddToHistoryUseCase(repository),
                new CheckLoginUserCase(new AuthRepository(null, null, null)));
        assertFalse("signed out, Add to list goes to sign-in", vm.isLoggedIn);

        Movie movie = mapper.toMovie((MovieResponse) ((ResultSuccess) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.getMovie(9002, c))).data);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> MovieDetailLoaderKt.loadMovieDetail((CoroutineScope) scope, vm, movie, c));
        Movie loaded = (Movie) vm.movieState.getValue();
        assertEquals("Iron Lotus", loaded.name);
        assertFalse(loaded.inWatchList);
        assertFalse(((List<?>) vm.relatedMovies.getValue()).isEmpty());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> MovieWatchedUpdaterKt.updateWatchedState(vm, true, 9002L, c));
        assertTrue(LocalStore.isInWatchList(9002) && loaded.inWatchList);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> MovieWatchedUpdaterKt.updateWatchedState(vm, false, 9002L, c));
        assertFalse(LocalStore.isInWatchList(9002) || loaded.inWatchList);
    }
}
