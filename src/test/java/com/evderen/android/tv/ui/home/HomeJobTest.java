package com.evderen.android.tv.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.navigation.fragment.NavHostFragment;

import app.tv.home.MovieSliderAdapter;
import app.ui.model.ContinueWatch;

import com.evderen.android.tv.R;
import com.evderen.data.bridge.EvderenBridge;
import com.evderen.data.bridge.LocalStore;
import com.evderen.data.bridge.WelcomePrefs;
import com.evderen.start.TvStart.Screen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServers;

/**
 * The home from the start: the slider and the named shelves from the stub's titles, Continue
 * Watching with a title watched part-way, and a card that opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void homeShowsSliderShelvesAndContinueWatchingAndACardOpensTheDetail() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        EvderenBridge.init(app);
        WelcomePrefs.setAccepted(app);
        // Episode 2 of 9002 watched halfway.
        LocalStore.saveProgress(9002L * 10000 + 2, 600_000L, 50);

        // The stub always offers a newer version: this start is one where the check found none.
        for (String name : new String[] {"started", "done", "available"}) {
            java.lang.reflect.Field field = com.evderen.data.bridge.UpdateChecker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, !name.equals("available"));
        }
        Screen screen = Screen.launch("");
        TvHomeFragment home = null;
        // The shelves and the slider load apart: wait for both.
        for (int i = 0; i < 60 && (home == null || home.getRowsAdapter().size() == 0
                || ((MovieSliderAdapter) home.movieAdapter.getValue()).getItemCount() == 0); i++) {
            screen.settle();
            home = find(((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments());
        }
        assertNotNull("the home is shown", home);

        assertTrue(((MovieSliderAdapter) home.movieAdapter.getValue()).getItemCount() > 0);
        ArrayObjectAdapter rows = home.getRowsAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) titles.add(((ListRow) rows.get(i)).getHeaderItem().getName());
        assertTrue(titles.toString(), titles.contains("Trending Now"));
        // Continue watching comes first, with the title watched part-way.
        ContinueWatch watched = (ContinueWatch) ((ListRow) rows.get(0)).getAdapter().get(0);
        assertEquals(9002L, watched.movie.id);
        assertEquals(2, watched.episodeNumber);

        ListRowPresenter.ViewHolder row = (ListRowPresenter.ViewHolder) home.getRowsSupportFragment().getRowViewHolder(0);
        // The card itself (the grid's child may be its shadow container) takes the click.
        ((ItemBridgeAdapter.ViewHolder) row.getGridView().findViewHolderForAdapterPosition(0)).getViewHolder().view.performClick();
        screen.settle();
        NavHostFragment main = (NavHostFragment) ((FragmentActivity) screen.activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.movieDetail, main.getNavController().getCurrentDestination().getId());
        // Back returns to the home, and the title does not open again.
        screen.press("BACK");
        assertEquals(R.id.host, main.getNavController().getCurrentDestination().getId());
    }

    private static TvHomeFragment find(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof TvHomeFragment) return (TvHomeFragment) fragment;
            TvHomeFragment inner = find(fragment.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
