/*
 * Exercises the episode list against the stub servers at two levels. The first test wires
 * TvEpisodeListViewModel by hand, loads title 9002 through MovieEpisodesLoader and reads
 * episodeListFlow, a list of pairs of tab label and episodes. The second launches the app, opens
 * the detail of title 9004, follows More episodes into the list fragment, switches range tabs and
 * clicks an episode to check the player intent. Both first save progress through LocalStore under
 * the key title id times 10000 plus episode number.
 */
package com.evderen.android.tv.ui.episodeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.evderen.request.EvderenRepository;
import app.mapper.EpisodeListMapper;
import app.mapper.GenreMapper;
import app.mapper.MovieMapper;
import app.movie.usecase.GetEpisodesUseCase;
import app.databinding.DpadRecyclerBinding;
import app.di.GoToDetailAction;
import app.tv.episodes.MovieEpisodesLoader;
import app.tv.episodes.TabAdapter;
import app.tv.episodes.TabViewHolder;
import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.start.TvStart;
import com.evderen.tv.EvderenApp;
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
        // runBlocking calls the suspend getMovie with its continuation; the ResultSuccess data is
        // the raw response, mapped into the domain Movie that the loader takes.
        Movie movie = new MovieMapper(new GenreMapper()).toMovie((MovieResponse) ((ResultSuccess) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getMovie(9002, c))).data);
        // Episode 2 of 9002 watched halfway: ten minutes of twenty.
        LocalStore.saveProgress(9002L * 10000 + 2, 600_000L, 50);

        // load runs inside runBlocking, so it has finished and the flow holds its value before the
        // asserts read it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new MovieEpisodesLoader(vm, movie).load(c));

        // Raw cast: the flow's value is read as pairs of tab label and episode list.
        List<Pair<String, List<EpisodeItem>>> tabs = (List) vm.episodeListFlow.getValue();
        assertEquals(1, tabs.size());
        List<EpisodeItem> episodes = tabs.get(0).getSecond();
        // The label is the range zero-padded to three digits, so with, say, 20 episodes it reads
        // 001-020; a single tab means every episode fits in one range.
        assertEquals(String.format("%03d-%03d", 1, episodes.size()), tabs.get(0).getFirst());
        // Index 1 is episode 2, the one given progress: its position comes back as saved, and the
        // halfway mark does not count as watched.
        EpisodeItem second = episodes.get(1);
        assertEquals(2, second.number);
        assertEquals(600_000L, second.position);
        assertFalse(second.watched);
    }

    /**
     * The screen as More episodes opens it, for a title of 120 episodes: two range tabs, the first
     * range with the half-watched episode's progress, the second range on its tab, and an episode
     * click starts the player for that episode.
     */
    @Test
    @Config(application = EvderenApp.class)
    public void moreEpisodesShowsTheRangesAndAnEpisodeStartsThePlayer() throws Exception {
        // Unlike the first test this one runs under EvderenApp, so the full screen is launched
        // instead of wiring the parts by hand.
        TvStart.Screen screen = TvStart.Screen.launch("");
        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        Movie movie = new MovieMapper(new GenreMapper()).toMovie((MovieResponse) ((ResultSuccess) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getMovie(9004, c))).data);
        LocalStore.saveProgress(9004L * 10000 + 2, 360_000L, 50); // episode 2 of twelve minutes watched halfway
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(new GoToDetailAction(movie));
        screen.settle();
        TvMovieDetailFragment.getBinding((TvMovieDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment())
                .buttonMoreEpisode.performClick();
        screen.settle();
        // More episodes must land on the episodeList destination before its fragment is cast.
        assertEquals(R.id.episodeList, host.getNavController().getCurrentDestination().getId());
        TvEpisodeListFragment fragment = (TvEpisodeListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The list loads in the background, so settle is repeated up to ten times until the extra
        // adapter has items.
        for (int i = 0; i < 10 && fragment.getExtraAdapter().getCurrentList().isEmpty(); i++) screen.settle();

        DpadRecyclerBinding binding = (DpadRecyclerBinding) fragment.getBinding();
        TabAdapter tabs = (TabAdapter) binding.secondRecyclerView.getAdapter();
        // 120 episodes split into tabs of at most 100: 001-100 and 101-120.
        assertEquals(List.of("001-100", "101-120"), tabs.getCurrentList());
        List<?> firstRange = fragment.getExtraAdapter().getCurrentList();
        assertEquals(100, firstRange.size());
        // Index 1 of the first range is episode 2, carrying the 360000 ms saved for it.
        assertEquals(360_000L, ((EpisodeItem) firstRange.get(1)).position);

        ((TabViewHolder) binding.secondRecyclerView.findViewHolderForAdapterPosition(1)).binding.tabTextView.performClick();
        screen.settle();
        List<?> secondRange = fragment.getExtraAdapter().getCurrentList();
        // Clicking the second tab swaps the list to that range: 20 items starting at episode 101,
        // with the tab adapter marking position 1 as selected.
        assertEquals(20, secondRange.size());
        assertEquals(101, ((EpisodeItem) secondRange.get(0)).number);
        assertEquals(1, tabs.selectedPosition);

        // The first item of the second range is episode 101, so its episode id follows the same
        // key rule: 9004 * 10000 + 101 = 90040101.
        binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(9004L, play.getLongExtra("extra_id", 0));
        assertEquals(9004L * 10000 + 101, play.getLongExtra("extra_episode_id", 0));
        assertEquals("Cat Cafe Days", play.getStringExtra("extra_name"));
    }
}
