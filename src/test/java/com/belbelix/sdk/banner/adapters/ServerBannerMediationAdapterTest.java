/*
 * Tests the server banner adapter against the local ad server with a real GetAdLoadable. The
 * subclass built by banner captures the MRAID adapter it creates, so the test can reach its view
 * and drive the page's WebViewClient callbacks by hand. awaitAnswer bridges the background request
 * and the main looper. Events arrive in the listener's list as strings, and the assertions compare
 * them in order, including the tracking URLs built from the ad unit id.
 */
package com.belbelix.sdk.banner.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belbelix.sdk.base.GetServerAdCommand;
import com.belbelix.sdk.base.ShowAdCommand;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationEvents;
import com.belbelix.sdk.mraid.MRAIDView;
import com.belbelix.sdk.network.GetAdLoadable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ServerBannerMediationAdapterTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh listener and event list.
     */
    private final MediationEvents listener = new MediationEvents();
    private final List<String> events = listener.events;
    private String url;
    private Activity activity;
    private FrameLayout container;
    /**
     * Set by the override in banner when the adapter makes its MRAID adapter; null until the
     * server answer has been handled, and it always points at the latest adapter's.
     */
    private MRAIDBannerAdapter inner;

    @Before
    public void setUp() throws Exception {
        url = LocalServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    /** The mediator's part: builds the server banner for an ad unit and keeps the MRAID adapter it makes. */
    private ServerBannerMediationAdapter banner(String adUnitId) {
        return new ServerBannerMediationAdapter(activity, container, new GetServerAdCommand(adUnitId),
                new GetAdLoadable(), listener) {
            @Override
            protected MRAIDBannerAdapter createMraidAdapter(ShowAdCommand showAdCommand)
                    throws InvalidConfigurationException {
                inner = super.createMraidAdapter(showAdCommand);
                return inner;
            }
        };
    }

    /** Lets the server answer reach the main thread. */
    private void awaitAnswer() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Sleeps while the main looper has nothing queued, until the background request posts its
        // answer, then runs it; after 10 s it idles anyway and leaves the checking to the
        // assertions.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serverBannerLoadsIntoContainerReportsImpressionAndOneClick() throws Exception {
        ServerBannerMediationAdapter banner = banner("banner-1");
        banner.loadAd();
        awaitAnswer();
        assertEquals(Arrays.asList("start"), events);
        MRAIDView view = inner.mraidView;
        WebViewClient page = shadowOf(view).getWebViewClient();
        // The load counts as done only once the page finishes: before this call the view is not in
        // the container and only "start" has been reported.
        page.onPageFinished(view, null);
        assertSame(view, container.getChildAt(0));
        assertEquals(Arrays.asList("start", "loaded"), events);

        banner.registerImpression();
        assertEquals("shown [" + url + "/ad/impression?adUnitId=banner-1]", events.get(2));

        // The first landing-page navigation is taken over and opens a dialog.
        assertTrue(page.shouldOverrideUrlLoading(view, url + "/ad/landing"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A second tap while the dialog is open adds no further click, so exactly one "clicked"
        // entry follows the impression.
        page.shouldOverrideUrlLoading(view, url + "/ad/landing");
        assertEquals(Arrays.asList("clicked [" + url + "/ad/click?adUnitId=banner-1]"),
                events.subList(3, events.size()));

        // invalidateAd dismisses the dialog and silences the adapter: the impression, page load
        // and close after it add nothing, leaving the four earlier events.
        banner.invalidateAd();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        banner.registerImpression();
        page.onPageFinished(view, null);
        page.shouldOverrideUrlLoading(view, "mraid://close");
        assertEquals(4, events.size());
    }

    @Test
    public void emptyCreativeFailsAndInvalidatedRequestReportsNothing() throws Exception {
        // An empty ad unit id gets an answer that the adapter reports as failed ERROR, with
        // nothing else reported.
        banner("").loadAd();
        awaitAnswer();
        assertEquals(Arrays.asList("failed ERROR"), events);

        events.clear();
        ServerBannerMediationAdapter banner = banner("banner-2");
        banner.loadAd();
        // Invalidating before the answer arrives must make the later answer report nothing.
        banner.invalidateAd();
        awaitAnswer();
        assertTrue(events.isEmpty());
    }
}
