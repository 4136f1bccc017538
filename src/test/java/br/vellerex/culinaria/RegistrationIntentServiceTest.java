/*
 * Runs the registration service against the local server, once with the Play services package
 * installed and once without. The service is created and its onHandleIntent called directly. The
 * test then waits for the local registrationComplete broadcast and checks the sentTokenToServer
 * preference and the server's device map.
 */
package br.vellerex.culinaria;

import static br.vellerex.storecomponent.StoreTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import br.vellerex.storecomponent.controller.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;
import server.StoreApi;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One-element array so the anonymous receiver can set it. JUnit builds a new instance, and so
     * a new flag, for each test.
     */
    private final boolean[] completed = {false};

    @Before
    public void start() throws Exception {
        LocalServer.start();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed[0] = true;
            }
        }, new IntentFilter("registrationComplete"));
    }

    @After
    public void stop() {
        // The device token is kept on the User singleton, so it is cleared for the next test.
        User.getInstance().setDeviceToken(null);
        LocalServer.stop();
    }

    private void register() {
        Robolectric.buildService(RegistrationIntentService.class).create().get().onHandleIntent(new Intent());
        // Both tests wait for this broadcast, whether or not a token was sent.
        waitFor(() -> completed[0]);
    }

    @Test
    public void theServerHoldsTheDeviceTokenAndThePreferenceIsSet() {
        StartApp.installPlayServices(RuntimeEnvironment.getApplication());
        register();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
        assertEquals(1, StoreApi.DEVICES.size());
        assertTrue(StoreApi.DEVICES.containsKey(User.getInstance().getDeviceToken()));
    }

    @Test
    public void withoutPlayServicesNothingIsSent() {
        register();
        // Default true: the assertion passes only if false was actually stored, not merely if
        // nothing was.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", true));
        assertTrue(StoreApi.DEVICES.isEmpty());
    }
}
