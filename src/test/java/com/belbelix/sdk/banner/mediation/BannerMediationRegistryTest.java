/*
 * Runs every network the registry lists through the same script. It compares the listener's
 * recorded events with MediationEvents.expected for that network, which absorbs per-network
 * differences such as Facebook's own impression logging. A second test covers three cases: an
 * empty unit id fails for each network without adding a view, the registry's names are exactly the
 * tested set, and an unknown name throws.
 */
package com.belbelix.sdk.banner.mediation;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.belbelix.sdk.mediation.BannerSize;
import com.belbelix.sdk.mediation.MediationEvents;
import com.belbelix.sdk.mediation.MediationLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's banner mediator, played by the test: registry -> adapter -> load -> impression -> click. */
@RunWith(RobolectricTestRunner.class)
public class BannerMediationRegistryTest {

    /**
     * Must equal getAvailableNames as a set, so a network added to the registry must be added here
     * before it is tested.
     */
    private static final String[] NETWORKS = {"admob", "doubleclick-adx", "facebook", "mopub", "nornera"};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final MediationLogger logger = new MediationLogger(true);

    @Test
    public void everyNetworkLoadsIntoTheContainerAndReportsImpressionAndClick() throws Exception {
        for (String network : NETWORKS) {
            FrameLayout container = new FrameLayout(activity);
            // Setting the container as content puts the banner view into the activity's window,
            // where the later click is performed.
            activity.setContentView(container);
            MediationEvents listener = new MediationEvents();
            BannerMediationAdapter adapter = BannerMediationRegistry.createBannerAdapter(network, activity,
                    container, MediationEvents.request("unit-1", BannerSize.BANNER_SIZE_320x50), listener, logger);

            adapter.loadAd();
            // Idling delivers the callbacks the adapter posted while loading.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> loaded = MediationEvents.expected(network, "loaded");
            // Only the load part of the list is compared here, with the network name as the
            // failure message; the whole list is compared after the click.
            assertEquals(network, loaded, listener.events.subList(0, loaded.size()));
            assertEquals(network, 1, container.getChildCount());

            // shown on screen: the mediator registers the impression (Facebook logs its own)
            adapter.onActivityPaused();
            adapter.onActivityResumed();
            adapter.registerImpression();
            shadowOf(Looper.getMainLooper()).idle();
            // Clicking the view the adapter put into the container stands for the user's tap.
            container.getChildAt(0).performClick();
            assertEquals(network, MediationEvents.expected(network, "loaded", "shown", "clicked"), listener.events);
            // Releases the adapter before the next network reuses the same activity.
            adapter.onActivityDestroyed();
        }
    }

    @Test
    public void emptyUnitFailsUnknownIdThrowsAndOnlyCreatableNetworksAreListed() throws Exception {
        for (String network : NETWORKS) {
            FrameLayout container = new FrameLayout(activity);
            MediationEvents listener = new MediationEvents();
            BannerMediationRegistry.createBannerAdapter(network, activity, container,
                    MediationEvents.request("", BannerSize.BANNER_SIZE_728x90), listener, logger).loadAd();
            shadowOf(Looper.getMainLooper()).idle();
            // An empty unit id must give only the failure event and add no view.
            assertEquals(network, MediationEvents.expected(network, "failed ERROR"), listener.events);
            assertEquals(network, 0, container.getChildCount());
        }

        assertEquals(new HashSet<>(Arrays.asList(NETWORKS)), BannerMediationRegistry.getAvailableNames());

        // the registry looks ids up without a check (baidu has no config here)
        try {
            BannerMediationRegistry.createBannerAdapter("baidu", activity, new FrameLayout(activity),
                    MediationEvents.request("unit-1", BannerSize.BANNER_SIZE_320x50), new MediationEvents(), logger);
            // fail() turns a return without an exception into a failure; only a
            // NullPointerException is caught, and any other exception fails the test.
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
