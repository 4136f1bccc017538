/*
 * Runs each interstitial network the registry lists through load, show, a click on the shown
 * content and a dismiss. It compares the listener's events with MediationEvents.expected for that
 * network. The second test covers three cases: every network reports an empty unit id as a
 * failure, getAvailableNetworks is exactly the tested set, and an unknown id throws a
 * NullPointerException.
 */
package com.belbelix.sdk.interstitial.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.belbelix.sdk.mediation.MediationEvents;
import com.belbelix.sdk.mediation.MediationLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's interstitial mediator, played by the test: registry -> adapter -> load -> show -> click -> close. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialMediationRegistryTest {

    /**
     * Must equal getAvailableNetworks as a set, so a network added to the registry must be added
     * here before it is tested.
     */
    private static final String[] NETWORKS = {"admob", "doubleclick-adx", "chartboost", "facebook", "nornera", "mopub"};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MediationLogger logger = new MediationLogger(true);

    @Test
    public void everyNetworkLoadsShowsAndReportsClickAndClose() throws Exception {
        for (String network : NETWORKS) {
            MediationEvents listener = new MediationEvents();
            InterstitialMediationAdapter adapter = InterstitialMediationRegistry.createAdapter(network, activity,
                    MediationEvents.request("unit-1", null), listener, logger);
            adapter.loadAd();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(network, MediationEvents.expected(network, "loaded"), listener.events);

            // Resuming before showAd mirrors the activity being in front when the ad is shown.
            adapter.onActivityResumed();
            adapter.showAd();
            // The ad is shown in a Dialog; the test takes the latest one Robolectric recorded and
            // clicks the first child of its content view as the user's tap.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
            // Dismissing the dialog stands for the close; idling then delivers the callbacks it
            // triggers.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            // one show per display (Facebook calls back on display and on its impression log)
            assertEquals(network, MediationEvents.expected(network, "loaded", "shown", "clicked", "closed"),
                    listener.events);
            adapter.onActivityPaused();
            adapter.onActivityDestroyed();
        }
    }

    @Test
    public void emptyUnitFailsUnknownIdThrowsAndOnlyCreatableNetworksAreListed() throws Exception {
        for (String network : NETWORKS) {
            MediationEvents listener = new MediationEvents();
            InterstitialMediationRegistry.createAdapter(network, activity, MediationEvents.request("", null),
                    listener, logger).loadAd();
            shadowOf(Looper.getMainLooper()).idle();
            // Each network must report only the failure, with no load or show events.
            assertEquals(network, MediationEvents.expected(network, "failed ERROR"), listener.events);
        }

        assertEquals(new HashSet<>(Arrays.asList(NETWORKS)), InterstitialMediationRegistry.getAvailableNetworks());

        // the registry looks ids up without a check (applovin has no config here)
        try {
            InterstitialMediationRegistry.createAdapter("applovin", activity, MediationEvents.request("unit-1", null),
                    new MediationEvents(), logger);
            // fail() turns a return without an exception into a failure; only a
            // NullPointerException is caught, and any other exception fails the test.
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
