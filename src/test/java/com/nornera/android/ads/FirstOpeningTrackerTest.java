/*
 * Checks that the first-opening report is retried after a refused send and then sent once only.
 * The service base is switched through the nornera.url system property. Each track is followed by
 * awaitBackground so its send has finished. Counts are compared with the handler's count taken
 * first, since its record may already hold entries.
 */
package com.nornera.android.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.LocalServer;
import server.NorneraHandler;

@RunWith(RobolectricTestRunner.class)
public class FirstOpeningTrackerTest {

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void firstOpeningIsRetriedAfterAFailureAndSentOnlyOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String serviceUrl = LocalServer.start() + "/nornera";
        // Later checks compare against this count rather than against zero.
        int before = NorneraHandler.received("/nornera/first-opening").size();

        // The service refuses (unknown path answers 404): nothing is stored, so the next track tries again.
        System.setProperty("nornera.url", serviceUrl + "/refused");
        FirstOpeningTracker.track(context);
        InstallReferrerReceiverTest.awaitBackground();
        assertEquals(before, NorneraHandler.received("/nornera/first-opening").size());

        System.setProperty("nornera.url", serviceUrl);
        FirstOpeningTracker.track(context);
        InstallReferrerReceiverTest.awaitBackground();
        List<String> sent = NorneraHandler.received("/nornera/first-opening");
        assertEquals(before + 1, sent.size());
        // The entry at index before is the first one this test caused.
        JSONObject opening = new JSONObject(sent.get(before));
        assertEquals(context.getPackageName(), opening.getString("app_package_name"));
        // The report carries the same value under device_id and ilm_id.
        assertEquals(opening.getString("device_id"), opening.getString("ilm_id"));

        // A third track after the successful one must leave the count unchanged.
        FirstOpeningTracker.track(context);
        InstallReferrerReceiverTest.awaitBackground();
        assertEquals(before + 1, NorneraHandler.received("/nornera/first-opening").size());
    }
}
