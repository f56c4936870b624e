package com.evderen.android.tv.ui.trending;

import static org.junit.Assert.assertEquals;

import app.evderen.request.EvderenRepository;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.movie.usecase.GetMovieUseCase;
import app.movie.usecase.SearchMoviesUseCase2;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.domain.model.Movie;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.StubServers;

/** The trending job as far as it runs without the host screen: the view model's first page. */
@RunWith(RobolectricTestRunner.class)
public class TrendingJobTest {

    @Test
    public void firstPageHoldsTheStubsTitlesInTrendingOrder() throws Exception {
        StubServers.start();
        EvderenBridge.init(RuntimeEnvironment.getApplication());
        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        MovieMapper mapper = new MovieMapper(new GenreMapper());
        TvTrendingViewModel viewModel = new TvTrendingViewModel(new SearchMoviesUseCase2(repository, mapper), new GetMovieUseCase(repository, mapper));

        List<?> movies = null;
        for (int i = 0; i < 400 && movies == null; i++) {
            ShadowLooper.idleMainLooper();
            movies = (List<?>) viewModel.listState.getValue();
            Thread.sleep(50);
        }
        List<Long> ids = new ArrayList<>();
        for (Object movie : movies) ids.add(((Movie) movie).id);
        // The stub's trending scores: 9007 350, 9001 310, 9003 280, 9010 120, 9009 90, 9011 60, ...
        assertEquals(List.of(9007L, 9001L, 9003L), ids.subList(0, 3));
    }
}
