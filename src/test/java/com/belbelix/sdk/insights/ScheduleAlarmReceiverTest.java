/*
 * Tests the insights alarm cycle against the local server. setUp schedules the first alarm as
 * start-up would. fireAlarm runs the pending alarm, waits for the receiver to schedule the next
 * one, and returns how far ahead that is. ShadowSystemClock.advanceBy moves time forward, so
 * signals and retries fall due without waiting. Assertions read the stored configuration,
 * encryption keys, signal files and visitor id, and ask InsightsHandler what the server received
 * for a key.
 */
package com.belbelix.sdk.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import br.vellerex.culinaria.StartApp;
import br.vellerex.storecomponent.StoreTesting;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Collections;

import server.InsightsHandler;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so the SDK's wall clock is Robolectric's clock, which advanceBy moves.
@Config(instrumentedPackages = "com.belbelix.sdk.insights")
public class ScheduleAlarmReceiverTest {

    private Context context;
    private ShadowAlarmManager alarms;
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = LocalServer.start();
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // the SDK's start-up would set the first alarm
        AlarmScheduler.create(context).scheduleAlarm(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    /** Fires the pending alarm as AlarmManager would and waits until the receiver has scheduled the next one. */
    private long fireAlarm() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idles the main looper and polls until an alarm is scheduled again.
        StoreTesting.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        // Delay from now to the next alarm's trigger time, measured on the uptime clock; the tests
        // compare it with windows that allow 10 s of slack.
        return alarms.peekNextScheduledAlarm().triggerAtTime - SystemClock.uptimeMillis();
    }

    private EncryptionKey onlyKey() {
        Configuration configuration = ConfigStorage.getConfiguration(context);
        // Fails the test unless exactly one key is stored, then returns that key.
        assertEquals(1, configuration.encryptionKeys.size());
        return configuration.encryptionKeys.iterator().next();
    }

    private SignalsFile appendSignal(EncryptionKey key, final String name) {
        // Writes one signal whose JSON is just a name to the key's file and closes it, so the next
        // upload for that key sends this one-element array.
        SignalsFile file = new SignalsStorage(context, null).getSignalsFile(key);
        file.appendSignals(Collections.<SignalData>singletonList(new SignalData() {
            @Override
            public JSONObject toJson() throws JSONException {
                return new JSONObject().put("name", name);
            }
        }), new SignalEncoderFactory());
        file.close();
        return file;
    }

    @Test
    public void alarmKeepsVisitorFetchesConfigurationUploadsSignalsAndSchedulesNext() throws Exception {
        // Installs Play Services so the visitor id can be a GAID, as asserted below.
        StartApp.installPlayServices(RuntimeEnvironment.getApplication());

        long nextIn = fireAlarm();
        VisitorId visitorId = VisitorIdStorage.getVisitorId(context);
        assertEquals(VisitorId.VisitorIdType.GAID, visitorId.type);
        Configuration configuration = ConfigStorage.getConfiguration(context);
        assertEquals(serverUrl + "/insights/signals", configuration.signalsUrl);
        assertFalse(configuration.shouldUpdate());
        // the new key's signals are due in 15 minutes, the next alarm then
        assertTrue(nextIn > 890000 && nextIn <= 900000);

        EncryptionKey key = onlyKey();
        SignalsFile signals = appendSignal(key, "opened");
        // 16 minutes puts the clock past the 15-minute due time, so the next alarm uploads the
        // key's signals.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16));
        nextIn = fireAlarm();
        // The server received exactly one upload for the key, holding the signal array; after it
        // the file is deleted and the key dropped.
        assertEquals(Collections.singletonList("[{\"name\":\"opened\"}]"), InsightsHandler.signals(key.key));
        assertFalse(signals.exists());
        assertTrue(ConfigStorage.getConfiguration(context).encryptionKeys.isEmpty());
        // 2640000 ms is 44 minutes, with 10 s of slack below.
        assertTrue("next configuration update", nextIn > 2630000 && nextIn <= 2640000);
        // The visitor id survives the second alarm unchanged.
        assertEquals(visitorId.value, VisitorIdStorage.getVisitorId(context).value);
    }

    @Test
    public void refusedSignalsAreRetriedAndRejectedOnesDropped() throws Exception {
        fireAlarm();
        EncryptionKey key = onlyKey();
        SignalsFile signals = appendSignal(key, "closed");
        // refuse makes the server turn down the key's upload with a server error, so the file must
        // be kept and a failure counted.
        InsightsHandler.refuse(key.key);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16));
        long nextIn = fireAlarm();
        assertTrue("5xx: file kept", signals.exists());
        EncryptionKey retried = onlyKey();
        assertEquals(1, retried.numFailures);
        assertFalse(retried.isReadyToSend());
        assertTrue(InsightsHandler.signals(key.key).isEmpty());
        // the key's retry (a minute) is the next alarm
        assertTrue(nextIn > 50000 && nextIn <= 60000);

        // Appends a line that is not a signal straight to the key's file in the SDK's private
        // directory, so the next upload is rejected and the file dropped rather than retried.
        FileWriter writer = new FileWriter(new File(context.getDir("com_belbelix_insights", Context.MODE_PRIVATE),
                key.fileName), true);
        writer.write("not signals\n");
        writer.close();
        // Two minutes passes the one-minute retry, so the next alarm uploads again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        fireAlarm();
        assertFalse("422: file deleted", signals.exists());
        assertTrue(ConfigStorage.getConfiguration(context).encryptionKeys.isEmpty());
    }

    @Test
    public void failedConfigurationFetchCountsFailureAndRetries() throws Exception {
        // The receiver reads the configuration URL from this system property; pointing it at a
        // path the server has no configuration for makes the fetch fail.
        System.setProperty(ScheduleAlarmReceiver.CONFIG_URL_SETTING, serverUrl + "/insights/none");
        long nextIn = fireAlarm();
        Configuration configuration = ConfigStorage.getConfiguration(context);
        assertEquals(1, configuration.numFailures);
        assertNull(configuration.signalsUrl);
        assertFalse(configuration.shouldUpdate());
        // After the failure, one failure is counted, there is no signals URL and a retry is set in
        // the future; the next alarm falls within a minute.
        assertTrue(configuration.retryAt > SystemClock.uptimeMillis());
        assertTrue(nextIn > 50000 && nextIn <= 60000);
    }
}
