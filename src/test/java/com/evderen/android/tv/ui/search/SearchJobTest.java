package com.evderen.android.tv.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.evderen.request.EvderenRepository;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.movie.usecase.GetMoviesUseCase;
import app.movie.usecase.SearchMoviesUseCase;

import com.evderen.data.bridge.EvderenBridge;
import com.evderen.domain.model.Movie;

import java.util.ArrayList;
import java.util.List;

import movies.home.HomeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.StubServers;
import ui.search.FetchSearchResultsJob;
import ui.search.FirstLoadState;
import ui.search.LoadMoreState;
import ui.search.RetrySearchJob;
import ui.search.TopSearchState;

/**
 * The search job as far as it runs without the host screen: the view model's search jobs turn a query
 * into the matching titles (first page, next page, no result), against the AniList stub.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void aQueryShowsOnlyItsMatchingTitlesAndPagesOn() throws Exception {
        StubServers.start();
        EvderenBridge.init(RuntimeEnvironment.getApplication());
        String query = "iron";

        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        MovieMapper mapper = new MovieMapper(new GenreMapper());
        TvSearchViewModel viewModel = new TvSearchViewModel(new SearchMoviesUseCase(repository, mapper), new GetMoviesUseCase(repository, mapper));
        assertFalse(((TopSearchState) await(viewModel, TopSearchState.class)).data.isEmpty());

        List<String> iron = names(((FirstLoadState) search(viewModel, query)).data);
        assertFalse(iron.isEmpty());
        for (String name : iron) assertTrue(name, name.toLowerCase().contains("iron"));
        assertEquals(List.of("Cat Cafe Days"), names(((FirstLoadState) search(viewModel, "cat")).data));
        assertTrue(((FirstLoadState) search(viewModel, "zzqx")).data.isEmpty());

        viewModel.searchJob = viewModel.launch(false, new FetchSearchResultsJob(viewModel, 2, query, null));
        assertTrue(((LoadMoreState) await(viewModel, LoadMoreState.class)).data.isEmpty());
    }

    private static Object search(TvSearchViewModel viewModel, String query) throws Exception {
        viewModel.resultsState.setValue(new HomeEvent<>(null));
        viewModel.searchJob = viewModel.launch(true, new RetrySearchJob(viewModel, query, null));
        return await(viewModel, FirstLoadState.class);
    }

    private static Object await(TvSearchViewModel viewModel, Class<?> type) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Object state = ((HomeEvent<?>) viewModel.resultsState.getValue()).peekContent();
            if (type.isInstance(state)) return state;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " within 20 s");
    }

    private static List<String> names(List<?> movies) {
        List<String> out = new ArrayList<>();
        for (Object movie : movies) out.add(((Movie) movie).name);
        return out;
    }
}
