/*
 * Checks that ContinueWatchingManager keeps one progress entry per anime id on the Robolectric
 * application context. A later save for the same id replaces the earlier one, an item saved with
 * id 0 cannot be read back, and removal makes the lookup return null.
 */
package com.evderen.tv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evderen.tv.data.model.ContinueWatchingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Detail screen's resume: saved progress is found per anime, replaced by newer progress, and removed. */
@RunWith(RobolectricTestRunner.class)
public class ContinueWatchingManagerTest {

    @Test
    public void progressIsKeptPerAnimeUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        ContinueWatchingManager.saveProgress(context, new ContinueWatchingItem(21, null, 3, 60_000, 1_200_000, 5, false, 1));
        // Second save for id 21: it carries 4 and 90_000, the values the reads below expect, so it
        // must replace the save just above rather than sit beside it.
        ContinueWatchingManager.saveProgress(context, new ContinueWatchingItem(21, null, 4, 90_000, 1_200_000, 7, true, 2));
        ContinueWatchingManager.saveProgress(context, new ContinueWatchingItem(0, null, 1, 1, 1, 1, false, 3));

        ContinueWatchingItem item = ContinueWatchingManager.getProgressForAnime(context, 21);
        assertEquals(4, item.getEpisodeNumber());
        assertEquals(90_000, item.getPositionMs());
        // Saved at the top with id 0, yet the lookup for 0 must come back null.
        assertNull(ContinueWatchingManager.getProgressForAnime(context, 0));

        ContinueWatchingManager.removeFromContinueWatching(context, 21);
        // Removal by id alone is enough; nothing else about the item is needed.
        assertNull(ContinueWatchingManager.getProgressForAnime(context, 21));
    }
}
