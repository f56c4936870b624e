/*
 * Calls the AniSkip Retrofit service from AniSkipClient synchronously through execute(), after
 * StubServers.start(). One episode answers with a found body holding an opening and an ending
 * entry in that order. Another episode of the same title answers HTTP 404, which Retrofit reports
 * as an unsuccessful Response rather than an exception.
 */
package com.evderen.tv.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evderen.tv.data.model.AniSkipResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import retrofit2.Response;
import stubs.StubServers;

/** Skip times come over OkHttp and Retrofit from the aniskip host (served by the stubs). */
@RunWith(RobolectricTestRunner.class)
public class AniSkipClientTest {

    @Test
    public void findsOpeningAndEndingOfAnEpisodeAndNoneForAnUnairedOne() throws Exception {
        StubServers.start();
        AniSkipService service = AniSkipClient.getService();

        Response<AniSkipResponse> found = service.getSkipTimes(19001, 2, Arrays.asList("op", "ed"), 0).execute();
        assertTrue(found.isSuccessful());
        assertTrue(found.body().isFound());
        assertEquals(2, found.body().getResults().size());
        assertEquals("op", found.body().getResults().get(0).getSkipType());
        // A delta of 0.0 demands that the opening's end time be exactly 120.0.
        assertEquals(120.0, found.body().getResults().get(0).getInterval().getEndTime(), 0.0);

        Response<AniSkipResponse> missing = service.getSkipTimes(19001, 11, Arrays.asList("op", "ed"), 0).execute();
        // Retrofit raises no exception for a 404, so the test reads isSuccessful() and code()
        // instead of catching anything.
        assertFalse(missing.isSuccessful());
        assertEquals(404, missing.code());
    }
}
