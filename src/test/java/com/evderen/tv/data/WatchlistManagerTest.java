/*
 * Exercises WatchlistManager's add, lookup and remove on the Robolectric application. Adding an id
 * that is already present keeps the first entry in its place, an id of 0 never ends up in the
 * list, and removing an id takes it out of both getWatchlist and isInWatchlist.
 */
package com.evderen.tv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evderen.tv.data.model.AnimeSummary;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchlistManagerTest {

    /**
     * Builds an AnimeSummary by having Gson parse hand-written JSON that sets only the id and the
     * romaji title; the title is pasted in unescaped, so a quote in it would break the JSON.
     */
    private static AnimeSummary anime(int id, String title) {
        return new Gson().fromJson("{\"id\":" + id + ",\"title\":{\"romaji\":\"" + title + "\"}}", AnimeSummary.class);
    }

    @Test
    public void addKeepsFirstAddedOrderAndRemoveDrops() {
        Context context = RuntimeEnvironment.getApplication();
        WatchlistManager.addToWatchlist(context, anime(5, "Five"));
        WatchlistManager.addToWatchlist(context, anime(7, "Seven"));
        WatchlistManager.addToWatchlist(context, anime(5, "Five again"));
        WatchlistManager.addToWatchlist(context, anime(0, "never stored"));

        List<AnimeSummary> list = WatchlistManager.getWatchlist(context);
        // Four adds and two entries, 5 then 7: the second add of 5 and the add of id 0 leave the
        // size at 2.
        assertEquals(2, list.size());
        assertEquals(5, list.get(0).getId());
        assertTrue(WatchlistManager.isInWatchlist(context, 7));

        // Removing 7 leaves only 5, so the size drops from 2 to 1.
        WatchlistManager.removeFromWatchlist(context, 7);
        assertFalse(WatchlistManager.isInWatchlist(context, 7));
        assertEquals(1, WatchlistManager.getWatchlist(context).size());
    }
}
