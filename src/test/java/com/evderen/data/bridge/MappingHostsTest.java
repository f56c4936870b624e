/*
 * Checks the two mapping lookups the bridge makes. Ratings fill a cache that is read by id, and
 * episode titles are looked up by id and episode number.
 */
package com.evderen.data.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.StubServers;

/** The mapping hosts (served by the stubs): kitsu's age ratings and ani.zip's episode titles. */
@RunWith(RobolectricTestRunner.class)
public class MappingHostsTest {

    @Before
    public void stubs() {
        StubServers.start();
    }

    @Test
    public void kitsuGivesRatingsByMalIdAndByAniListId() throws Exception {
        JSONObject byMal = new JSONObject().put("id", 9002).put("idMal", 19002);
        // With idMal null, this entry can only be looked up by its AniList id.
        JSONObject byAniList = new JSONObject().put("id", 9004).put("idMal", JSONObject.NULL);
        AgeRatings.ensure(Arrays.asList(byMal, byAniList), 10_000);

        assertEquals("PG-13", AgeRatings.cached(9002));
        assertEquals("G", AgeRatings.cached(9004));
    }

    @Test
    public void aniZipGivesAnEpisodesTitle() {
        assertEquals("Iron Lotus: Chapter 3", EvderenBridge.fetchEpisodeTitle(9002, 3));
        // For episode 13 the lookup finds no title and returns null.
        assertNull(EvderenBridge.fetchEpisodeTitle(9002, 13));
    }
}
