/*
 * Tests the TV movie detail screen in two ways against the stub servers. The first builds
 * TvMovieDetailViewModel by hand from use cases over one EvderenRepository. It drives
 * loadMovieDetail and updateWatchedState through runBlocking and checks the view model and
 * LocalStore. The second runs the real app and opens the detail with GoToDetailAction. It then
 * checks the bound views, the player intents, the sign-in redirect, the watch-list button and
 * D-pad focus. settled waits for the fragment on top of the main nav host to load, then returns
 * its binding.
 */
package com.evderen.android.tv.ui.movie_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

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
import app.databinding.BindingBase;
import app.di.GoToDetailAction;
import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.player.TvPlayerActivity;
import com.evderen.start.TvStart;
import com.evderen.tv.EvderenApp;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.bridge.LocalStore;
import com.evderen.data.model.response.MovieResponse;
import com.evderen.domain.model.Movie;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import moviedetail.RelatedMoviesAdapter;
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
        // The stubs must be running before the bridge and repository make any request.
        StubServers.start();
        // The class-level @Config gives a plain Application here, so the bridge is initialised by
        // hand.
        Application app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
        // isLoggedIn is checked just after the view model is built, so the logout must come before
        // construction.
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

        // getMovie is a suspend function. From Java it runs under runBlocking with the
        // continuation c, and its ResultSuccess data is cast to MovieResponse before mapping. Any
        // other result makes the cast throw.
        Movie movie = mapper.toMovie((MovieResponse) ((ResultSuccess) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repository.getMovie(9002, c))).data);
        // loadMovieDetail takes a CoroutineScope, so the runBlocking scope is passed. runBlocking
        // waits for coroutines launched in it, so the state read below is complete.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> MovieDetailLoaderKt.loadMovieDetail((CoroutineScope) scope, vm, movie, c));
        // The checks further down expect updateWatchedState to change this same object's
        // inWatchList rather than replace it.
        Movie loaded = (Movie) vm.movieState.getValue();
        assertEquals("Iron Lotus", loaded.name);
        assertFalse(loaded.inWatchList);
        assertFalse(((List<?>) vm.relatedMovies.getValue()).isEmpty());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> MovieWatchedUpdaterKt.updateWatchedState(vm, true, 9002L, c));
        // After true, both the store and the object must hold the title; after false, neither may.
        assertTrue(LocalStore.isInWatchList(9002) && loaded.inWatchList);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> MovieWatchedUpdaterKt.updateWatchedState(vm, false, 9002L, c));
        assertFalse(LocalStore.isInWatchList(9002) || loaded.inWatchList);
    }

    /**
     * The screen as the host opens it (goToDetail): the record, the sub/dub counts and the related
     * titles show (cards below the buttons); Play resumes the half-watched episode, Sub and Dub start
     * the player with their audio; signed out, Add to list goes to sign-in; signed in, Add then Remove
     * change the list and the button; down from the buttons and OK open a related title.
     */
    @Test
    @Config(application = EvderenApp.class)
    public void screenShowsTheTitleStartsThePlayerAndTogglesTheList() throws Exception {
        // This test runs with EvderenApp (method @Config), so launch starts the real app.
        TvStart.Screen screen = TvStart.Screen.launch("");
        // Another test in this JVM may have signed in, and Add to list must redirect to sign-in
        // first.
        com.evderen.data.bridge.AuthBridge.logout();
        EvderenRepository repository = new EvderenRepository(null, null, null, RuntimeEnvironment.getApplication(), null, null);
        Movie movie = new MovieMapper(new GenreMapper()).toMovie((MovieResponse) ((ResultSuccess) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.getMovie(9002, c))).data);
        // Episode ids are the title id times 10000 plus the episode number, so 9002 * 10000 + 3 =
        // 90020003. Play must pass this value as extra_episode_id.
        LocalStore.saveProgress(9002L * 10000 + 3, 600_000L, 50); // episode 3 watched halfway
        NavController nav = ((NavHostFragment) ((androidx.fragment.app.FragmentActivity) screen.activity)
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // The movie travels in the action's arguments, the way the host opens the screen.
        nav.navigate(new GoToDetailAction(movie));
        BindingBase binding = settled(screen, nav);

        assertEquals("Iron Lotus", binding.textName.getText().toString());
        assertEquals("2025", binding.textYear.getText().toString());
        assertTrue(binding.textGenres.getText().toString().contains("Mecha"));
        assertEquals("Pilots of an old steel frame defend their valley.", binding.textOverview.getText().toString());
        assertFalse(binding.textRating.getText().toString().isEmpty());
        // Each button ends with its episode count in parentheses, which is 12 for this title in
        // the stub.
        assertTrue(binding.buttonSub.getText().toString().endsWith("(12)"));
        assertTrue(binding.buttonDub.getText().toString().endsWith("(12)"));
        // Related: the stub's recommendations that can play (The Last Fortress has no episode out yet) as poster
        // cards, no placeholder over them, the buttons above the heading.
        List<String> related = new java.util.ArrayList<>();
        // The names are copied out so they can be checked again after the focus walk at the end.
        for (Movie m : ((RelatedMoviesAdapter) binding.recyclerRelated.getAdapter()).getCurrentList()) related.add(m.name);
        assertEquals(List.of("Iron Lotus Season 2"), related);
        View card = binding.recyclerRelated.getChildAt(0);
        // A visible card with a nonzero size shows the related list actually laid out.
        assertTrue(card.isShown() && card.getWidth() > 0 && card.getHeight() > 0);
        assertFalse(binding.layoutMovieShimmer.isShown());
        int[] buttons = new int[2], heading = new int[2];
        // The play button's parent is the button row, whose bottom is compared with the heading's
        // top.
        View row = (View) binding.buttonPlayNow.getParent();
        row.getLocationInWindow(buttons);
        binding.getRoot().findViewById(R.id.textRelate).getLocationInWindow(heading);
        // In window coordinates, the row's top plus its height must not pass the heading's top, so
        // the whole row sits above the heading.
        assertTrue(buttons[1] + row.getHeight() <= heading[1]);

        binding.buttonPlayNow.performClick();
        // getNextStartedActivity pops the intent from Robolectric's queue, so each later call sees
        // the next start.
        Intent play = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(TvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(9002L, play.getLongExtra("extra_id", 0));
        assertEquals("Iron Lotus", play.getStringExtra("extra_name"));
        assertEquals(9002L * 10000 + 3, play.getLongExtra("extra_episode_id", 0));
        // The default of true means this passes only if Play put extra_dubbed=false explicitly.
        assertFalse(play.getBooleanExtra("extra_dubbed", true));
        binding.buttonDub.performClick();
        // The default of false means this passes only if Dub set extra_dubbed to true.
        assertTrue(shadowOf(screen.activity).getNextStartedActivity().getBooleanExtra("extra_dubbed", false));
        binding.buttonSub.performClick();
        // The default of true again means Sub must send false explicitly.
        assertFalse(shadowOf(screen.activity).getNextStartedActivity().getBooleanExtra("extra_dubbed", true));

        // Signed out, Add to list goes to sign-in; signed in, the screen opened again takes the list.
        binding.buttonAddToWatchList.performClick();
        screen.settle();
        // Signed out, the Add button goes to the login destination instead of changing the list.
        assertEquals(R.id.login, nav.getCurrentDestination().getId());
        // Registering leaves this new account signed in.
        com.evderen.data.bridge.AuthBridge.register("detail" + System.nanoTime() + "@example.com", "Viewer", "secret1");
        // The detail opens again so the new screen sees the login, and the binding variable is
        // replaced by the new one.
        nav.navigate(new GoToDetailAction(movie));
        binding = settled(screen, nav);
        String add = screen.activity.getString(R.string.title_add_to_watch_list);
        assertEquals(add, binding.buttonAddToWatchList.getText().toString());
        binding.buttonAddToWatchList.performClick();
        // The click's work finishes only after a settle, before the store is read.
        screen.settle();
        assertTrue(LocalStore.isInWatchList(9002));
        // In the list, the same button reads as Remove.
        assertEquals(screen.activity.getString(R.string.title_remove_from_watch_list), binding.buttonAddToWatchList.getText().toString());
        binding.buttonAddToWatchList.performClick();
        screen.settle();
        assertFalse(LocalStore.isInWatchList(9002));
        assertEquals(add, binding.buttonAddToWatchList.getText().toString());

        // Down from the buttons the focus enters the related cards; OK there opens that title.
        binding.buttonPlayNow.requestFocus();
        // From the button row, DPAD_DOWN has to move focus into the related cards.
        screen.press("DPAD_DOWN");
        assertTrue(binding.recyclerRelated.hasFocus());
        screen.press("DPAD_CENTER");
        binding = settled(screen, nav);
        // OK on the focused card opens a new detail, whose name must be one of the related titles
        // gathered earlier.
        assertTrue(related.contains(binding.textName.getText().toString()));
    }

    /** Lets the detail on top load its record and related titles, then hands back its views. */
    private static BindingBase settled(TvStart.Screen screen, NavController nav) {
        screen.settle();
        // Fails early if navigation did not land on the detail destination.
        assertEquals(R.id.movieDetail, nav.getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) ((androidx.fragment.app.FragmentActivity) screen.activity)
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        TvMovieDetailFragment fragment = (TvMovieDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Up to 10 extra settle passes run while the record is still null or the related list is
        // still empty. The loop stops once both are in, and it does not fail on timeout.
        for (int i = 0; i < 10 && (fragment.getViewModel().movieState.getValue() == null
                || fragment.getViewModel().relatedMovies.getValue().equals(java.util.Collections.emptyList())); i++) {
            screen.settle();
        }
        // One more pass after the data have arrived, before the views are read.
        screen.settle();
        return TvMovieDetailFragment.getBinding(fragment);
    }
}
