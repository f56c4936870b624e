package com.evderen.android.tv.ui.episodeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.evderen.request.EvderenRepository;
import app.mapper.EpisodeListMapper;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.movie.usecase.GetEpisodesUseCase;
import app.tv.episodes.MovieEpisodesLoader;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.MovieResponse;
import com.evderen.domain.model.Movie;
import episode.EpisodeItem;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import result.ResultSuccess;
import stubs.StubServers;
import usecase.AddToHistoryUseCase;

/** The episode list's load against the stubs: the range tab with its episodes, and a half-watched one's progress. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpisodeListJobTest {

    @Test
    public void episodesComeInRangeTabsWithTheirProgress() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
        EvderenRepository repository = new EvderenRepository(null, null, null, app, null, null);
        TvEpisodeListViewModel vm = new TvEpisodeListViewModel(new GetEpisodesUseCase(repository, new EpisodeListMapper()),
                new AddToHistoryUseCase(repository));
        Movie movie = new MovieMapper(new GenreMapper()).toMovie((MovieResponse) ((ResultSuccess) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getMovie(9002, c))).data);
        // Episode 2 of 9002 watched halfway: ten minutes of twenty.
        LocalStore.saveProgress(9002L * 10000 + 2, 600_000L, 50);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new MovieEpisodesLoader(vm, movie).load(c));

        List<Pair<String, List<EpisodeItem>>> tabs = (List) vm.episodeListFlow.getValue();
        assertEquals(1, tabs.size());
        List<EpisodeItem> episodes = tabs.get(0).getSecond();
        assertEquals(String.format("%03d-%03d", 1, episodes.size()), tabs.get(0).getFirst());
        EpisodeItem second = episodes.get(1);
        assertEquals(2, second.number);
        assertEquals(600_000L, second.position);
        assertFalse(second.watched);
    }
}
