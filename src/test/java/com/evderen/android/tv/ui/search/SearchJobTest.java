/*
 * Checks search at two levels. The first test drives TvSearchViewModel directly: it waits for the
 * top searches after construction, runs queries through search, and asks for page 2 with
 * FetchSearchResultsJob. The UI tests open the Search tab through ScheduleJobTest.openTab and type
 * on the on-screen keyboard with type and key. They then wait with until, which settles the screen
 * up to 40 times, and compare the names from shown. The paging test adds 35 temporary titles to
 * the stub catalog by reflection and removes them in finally, so later tests see the catalog as it
 * was.
 */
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

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.SearchBaseBinding;
import app.keyboard.KeyViewHolder;
import app.ui.listeners.MenuTab;

import com.evderen.android.tv.R;
import com.evderen.android.tv.ui.schedulers.ScheduleJobTest;
import com.evderen.start.TvStart.Screen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import movies.home.HomeEvent;

import org.json.JSONArray;
import org.json.JSONObject;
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
 * The search against the AniList stub: the view model's jobs turn a query into the matching titles
 * (first page, next page, no result); on the host's Search tab, keys typed on the keyboard show the
 * matching titles (title, type and year in their places; no match covers the last results with its
 * notice), a result opens its detail, and scrolling to the results' end loads the next page.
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
        // The top searches arrive after construction with no query given; await reads the first
        // TopSearchState that appears.
        assertFalse(((TopSearchState) await(viewModel, TopSearchState.class)).data.isEmpty());

        List<String> iron = names(((FirstLoadState) search(viewModel, query)).data);
        assertFalse(iron.isEmpty());
        // Each name is its own failure message, and matching ignores case, so "Iron" and "IRON"
        // both count.
        for (String name : iron) assertTrue(name, name.toLowerCase().contains("iron"));
        // "cat" matches exactly one stub title, so the list is compared as a whole.
        assertEquals(List.of("Cat Cafe Days"), names(((FirstLoadState) search(viewModel, "cat")).data));
        // A query with no match yields an empty FirstLoadState rather than an error.
        assertTrue(((FirstLoadState) search(viewModel, "zzqx")).data.isEmpty());

        // Page 2 of "iron" is empty, which means every match fits on the first page.
        viewModel.searchJob = viewModel.launch(false, new FetchSearchResultsJob(viewModel, 2, query, null));
        assertTrue(((LoadMoreState) await(viewModel, LoadMoreState.class)).data.isEmpty());
    }

    @Test
    public void keysTypedOnTheKeyboardShowTheMatchingTitlesAndAResultOpensItsDetail() throws Exception {
        Screen screen = Screen.launch("");
        NavController nav = ((NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        TvSearchFragment fragment = (TvSearchFragment) ScheduleJobTest.openTab(screen, nav, MenuTab.SEARCH);
        SearchBaseBinding binding = fragment.getBinding();
        // Waits for the top searches before typing, so later waits are not met by that first list.
        until(screen, () -> !shown(fragment).isEmpty()); // the top searches

        type(screen, binding, "iron");
        assertEquals("iron", binding.searchText.getText().toString());
        // Waits until every shown name contains "iron", that is, until the top searches have been
        // replaced by the results.
        until(screen, () -> !shown(fragment).isEmpty() && shown(fragment).stream().allMatch(n -> n.toLowerCase().contains("iron")));
        assertTrue(screen.text().contains(shown(fragment).get(0)));

        // Adapter position 1 is the backspace key; four presses clear the four letters of "iron".
        for (int i = 0; i < 4; i++) key(screen, binding, 1).binding.iconImage.performClick(); // backspace
        assertEquals("", binding.searchText.getText().toString());
        type(screen, binding, "cat");
        until(screen, () -> shown(fragment).equals(List.of("Cat Cafe Days")));
        // The no-result notice stays hidden while there are matches.
        assertEquals(View.GONE, binding.noResultLayout.getRoot().getVisibility());
        // The row shows the title in its name view, the type in its badge and the year beside it.
        Movie cat = (Movie) fragment.getMovieAdapter().getCurrentList().get(0);
        View row = binding.resultsRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cat Cafe Days", ((TextView) row.findViewById(R.id.textMovieName)).getText().toString());
        // Compared as text through String.valueOf, so the expected value matches what setText
        // shows for the type and year fields.
        assertEquals(String.valueOf(cat.type), ((TextView) row.findViewById(R.id.textRatingType)).getText().toString());
        assertEquals(String.valueOf(cat.year), ((TextView) row.findViewById(R.id.textQuality)).getText().toString());

        // Three backspaces clear "cat" before the query with no match.
        for (int i = 0; i < 3; i++) key(screen, binding, 1).binding.iconImage.performClick();
        type(screen, binding, "zzqx");
        until(screen, () -> binding.noResultLayout.getRoot().getVisibility() == View.VISIBLE);
        // The code keeps the last list; the notice is drawn over it (last in its parent, opaque, around the row).
        View notice = binding.noResultLayout.getRoot();
        ViewGroup parent = (ViewGroup) notice.getParent();
        // Being the last child of its parent, the notice is drawn after its siblings and so sits
        // above the result list.
        assertEquals(parent.getChildCount() - 1, parent.indexOfChild(notice));
        assertTrue(notice.getBackground() != null);
        Rect over = new Rect(), under = new Rect();
        notice.getGlobalVisibleRect(over);
        binding.resultsRecycler.findViewHolderForAdapterPosition(0).itemView.getGlobalVisibleRect(under);
        // The notice's visible area must contain the first result row; the message prints both
        // rectangles if it does not.
        assertTrue(over + " over " + under, over.contains(under));

        // Four backspaces clear "zzqx", and typing "cat" again must hide the notice and bring the
        // single result back.
        for (int i = 0; i < 4; i++) key(screen, binding, 1).binding.iconImage.performClick();
        type(screen, binding, "cat");
        until(screen, () -> binding.noResultLayout.getRoot().getVisibility() == View.GONE && shown(fragment).equals(List.of("Cat Cafe Days")));
        binding.resultsRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.settle();
        assertEquals(R.id.movieDetail, nav.getCurrentDestination().getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scrollingTheResultsToTheirEndLoadsTheNextPage() throws Exception {
        Screen screen = Screen.launch("");
        // 35 titles match "pager": the search asks for 30 a page.
        Field field = Class.forName("stubs.Catalog").getDeclaredField("TITLES");
        field.setAccessible(true);
        Map<Integer, JSONObject> titles = (Map<Integer, JSONObject>) field.get(null);
        for (int i = 1; i <= 35; i++) {
            titles.put(9900 + i, new JSONObject(titles.get(9001).toString()).put("id", 9900 + i).put("romaji", "Pager " + i)
                    .put("english", "Pager " + i).put("synonyms", new JSONArray()).put("popularity", 1).put("trending", 0));
        }
        // The finally block removes the added titles even when an assertion fails, so other tests
        // see the catalog unchanged.
        try {
            NavController nav = ((NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment)).getNavController();
            TvSearchFragment fragment = (TvSearchFragment) ScheduleJobTest.openTab(screen, nav, MenuTab.SEARCH);
            SearchBaseBinding binding = fragment.getBinding();
            until(screen, () -> !shown(fragment).isEmpty());
            type(screen, binding, "pager");
            // The first page holds 30 of the 35 matches, and its first name starts with "Pager",
            // which shows the top searches are gone.
            until(screen, () -> shown(fragment).size() == 30 && shown(fragment).get(0).startsWith("Pager"));

            // Position 29 is the last row of the first page; scrolling there must load the
            // remaining 5.
            binding.resultsRecycler.scrollToPosition(29);
            until(screen, () -> shown(fragment).size() == 35);
            // A set of 35 distinct names shows the second page added 5 new titles, 30 plus 5, with
            // no repeats from the first page.
            assertEquals(35, new java.util.HashSet<>(shown(fragment)).size());
        } finally {
            for (int i = 1; i <= 35; i++) titles.remove(9900 + i);
        }
    }

    /** Clicks the keyboard's keys for the letters of text (a key's position: 2 plus its letter's index). */
    private static void type(Screen screen, SearchBaseBinding binding, String text) {
        // Letter keys start at adapter position 2; for example, 'a' is at 2 and 'c' is at 2 + 2 =
        // 4. Only lowercase a to z map to the right keys.
        for (char c : text.toCharArray()) key(screen, binding, 2 + (c - 'a')).binding.labelText.performClick();
        // A single settle after all the clicks lets the typed query take effect.
        screen.settle();
    }

    private static KeyViewHolder key(Screen screen, SearchBaseBinding binding, int position) {
        // An off-screen key has no view holder, so the keyboard scrolls to it and settles before
        // looking it up again.
        if (binding.keyboard.findViewHolderForAdapterPosition(position) == null) {
            binding.keyboard.scrollToPosition(position);
            screen.settle();
        }
        return (KeyViewHolder) binding.keyboard.findViewHolderForAdapterPosition(position);
    }

    private static List<String> shown(TvSearchFragment fragment) {
        return names(fragment.getMovieAdapter().getCurrentList());
    }

    private static void until(Screen screen, BooleanSupplier condition) throws Exception {
        // Settles at most 40 times; the final assertion fails the test if the condition is still
        // false.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) screen.settle();
        assertTrue(condition.getAsBoolean());
    }

    private static Object search(TvSearchViewModel viewModel, String query) throws Exception {
        // Resetting the state to an empty event keeps await from returning the previous query's
        // FirstLoadState.
        viewModel.resultsState.setValue(new HomeEvent<>(null));
        viewModel.searchJob = viewModel.launch(true, new RetrySearchJob(viewModel, query, null));
        return await(viewModel, FirstLoadState.class);
    }

    private static Object await(TvSearchViewModel viewModel, Class<?> type) throws Exception {
        // Each round idles the main looper so posted state updates land, then sleeps 50 ms; 400
        // rounds is the 20 seconds named in the error.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            // peekContent reads the event's content for the type check.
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
