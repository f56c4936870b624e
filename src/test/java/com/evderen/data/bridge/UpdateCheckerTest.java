/*
 * Starts the update check in the background, waits for it and then reads the version and APK link
 * it found.
 */
package com.evderen.data.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServers;

/** The update check reads version.json over HTTPS from the update host (served by the stubs). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void seesTheNewerVersionAndItsApk() throws Exception {
        StubServers.start();
        UpdateChecker.start();
        // Waits at most 500 × 20 ms, about 10 s; if the check never finishes, the assertions read
        // whatever state it reached.
        for (int i = 0; i < 500 && !UpdateChecker.isDone(); i++) Thread.sleep(20);

        assertTrue(UpdateChecker.hasUpdate());
        assertEquals("1.1.0", UpdateChecker.versionName());
        assertEquals(2, UpdateChecker.versionCode());
        assertTrue(UpdateChecker.apkUrl().startsWith("https://app-updates.example/"));
    }
}
