/*
 * Checks that analytics events are stored while transmission is off, then sent as one batch with
 * shared fields once the transmission interval is scheduled. The paused main looper is advanced by
 * a minute to fire the scheduled work, and background waits let the stored events go out. The
 * batch is then parsed and its events indexed by event_type.
 */
package com.nornera.android.ads.private_;

import static com.nornera.android.ads.InstallReferrerReceiverTest.awaitBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.LocalServer;
import server.NorneraHandler;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLoggerTest {

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void eventsAreStoredWithCommonFieldsAndSentOnceTransmissionIsEnabled() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        int before = NorneraHandler.received("/nornera/analytics").size();
        AnalyticsLogger logger = AnalyticsLogger.getInstance(context);
        AdDynamicData ad = new AdDynamicData();

        // Three events are logged: one request, then a click and an impression for the same ad.
        logger.logAdRequest("session-1", 120L, "placement", "creative", "campaign");
        logger.logClick(ad, 1000L);
        logger.logImpression(ad, 2000L);
        // Even with the background work done, nothing reaches the server before scheduling.
        awaitBackground();
        assertEquals(before, NorneraHandler.received("/nornera/analytics").size());

        // The salted delay is under a minute; the first transmission follows at once.
        AnalyticsLogger.scheduleTransmissionInterval(context);
        // Advancing the paused clock runs main-thread tasks due within the minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Two waits, so background work queued by the first waited task has also finished.
        awaitBackground();
        awaitBackground();

        List<String> batches = NorneraHandler.received("/nornera/analytics");
        assertEquals(before + 1, batches.size());
        JSONArray events = new JSONObject(batches.get(before)).getJSONArray("events");
        // The batch holds the three logged events.
        assertEquals(3, events.length());
        // Keyed by event type; a repeated type would overwrite the earlier entry.
        Map<String, JSONObject> byType = new HashMap<>();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            assertEquals("sdk_analytics", event.getString("type"));
            assertEquals(30007, event.getInt("sdk_code_version"));
            assertEquals("android", event.getString("os"));
            assertEquals(context.getPackageName(), event.getString("app_package_name"));
            // A UTC timestamp with milliseconds and a Z suffix.
            assertTrue(event.getString("sdt").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
            assertNotNull(event.getString("ilm_id"));
            byType.put(event.getString("event_type"), event);
        }
        assertEquals("session-1", byType.get("ad_request").getString("session_id"));
        assertEquals("placement", byType.get("ad_request").getString("req_target_id"));
        // Events of one ad share the session id the first of them gave it.
        assertNotNull(ad.getSessionId());
        assertEquals(ad.getSessionId(), byType.get("click").getString("session_id"));
        assertEquals(ad.getSessionId(), byType.get("impression").getString("session_id"));
        // The impression keeps the 2000L given to logImpression.
        assertEquals(2000L, byType.get("impression").getLong("impression_ts"));
    }
}
