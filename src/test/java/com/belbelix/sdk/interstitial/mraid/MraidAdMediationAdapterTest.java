/*
 * Drives a server-fed interstitial through its mediation adapter from load to close against a
 * local HTTP server. Loading is asynchronous, so the test waits for the listener's first event.
 * Showing asks to start MraidActivity through an intent; the test builds that activity itself and
 * takes the MRAIDView out of it. The WebView callbacks are then played by hand. The check is the
 * exact ordered event list, including the impression and click tracking urls the server ad
 * carried.
 */
package com.belbelix.sdk.interstitial.mraid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import br.vellerex.storecomponent.StoreTesting;

import com.belbelix.sdk.base.GetServerAdCommand;
import com.belbelix.sdk.mediation.MediationEvents;
import com.belbelix.sdk.mraid.MRAIDView;
import com.belbelix.sdk.mraid.MraidActivity;
import com.belbelix.sdk.network.GetAdLoadable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MraidAdMediationAdapterTest {

    private final MediationEvents listener = new MediationEvents();
    /**
     * The listener's own list, so each assertion sees what the adapter has reported up to that
     * moment.
     */
    private final List<String> events = listener.events;
    private String url;

    @Before
    public void setUp() throws Exception {
        // The returned base url is the one the expected ad html and tracking urls are built from.
        url = LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    @Test
    public void serverInterstitialShowsInMraidActivityAndReportsShowClickHide() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MraidAdMediationAdapter interstitial = new MraidAdMediationAdapter(activity,
                new GetServerAdCommand("interstitial-1"), new GetAdLoadable(), listener);
        interstitial.loadAd();
        // Waits only until anything is reported; the next assertion then requires that both start
        // and loaded are already there.
        StoreTesting.waitFor(() -> !events.isEmpty());
        assertEquals(Arrays.asList("start", "loaded"), events);

        interstitial.showAd();
        // Under Robolectric the start request is only recorded, so the activity is built from this
        // intent below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MraidActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MraidActivity> screen = Robolectric.buildActivity(MraidActivity.class, started).setup();
        // The ad view sits two levels down: the content frame's first child is a container whose
        // first child is the MRAIDView.
        MRAIDView view = (MRAIDView) ((ViewGroup) ((ViewGroup) screen.get().findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains(url + "/ad/landing"));
        WebViewClient page = shadowOf(view).getWebViewClient();
        // The page is reported finished before the taps. Two taps on the landing url still give a
        // single clicked entry in the expected list.
        page.onPageFinished(view, null);
        page.shouldOverrideUrlLoading(view, url + "/ad/landing");
        page.shouldOverrideUrlLoading(view, url + "/ad/landing");
        // Destroying the screen and then running the main looper's queued tasks is what yields the
        // closed event.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "loaded",
                "shown [" + url + "/ad/impression?adUnitId=interstitial-1]",
                "clicked [" + url + "/ad/click?adUnitId=interstitial-1]",
                "closed"), events);
    }
}
