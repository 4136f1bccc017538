/*
 * Checks that each mediated native network, built the way the mediator builds it, loads an ad from
 * the local server, fills a list ad view and reports impression and click at the right moments. A
 * network is named by a config class, and the config names an adapter builder class;
 * MediationAdapterRegistry instantiates both by name. showsAndReports runs the shared sequence and
 * asserts the whole event list after each step. Extra cases cover an id a network rejects and a
 * failed image download.
 */
package com.belbelix.sdk.nativead.mediation;

import static br.vellerex.storecomponent.StoreTesting.waitFor;
import static com.belbelix.sdk.mediation.MediationEvents.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import br.vellerex.culinaria.NativeAdBuilder;

import com.belbelix.sdk.mediation.ImpressionOptions;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationAdapterRegistry;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationEvents;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.nativead.NativeAdView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

/**
 * Each network as the SDK's native mediator drives it: the config names the builder, the builder
 * builds the adapter, the adapter loads and renders into the app's list ad view.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeMediationTest {

    private Activity activity;
    private FrameLayout screen;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The frame becomes the activity's content, so views added to it are laid out and have
        // window positions for the taps.
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    @Test
    public void admobAppInstallAndContentAdsRenderAndTrackAndUnknownIdsFail() throws Exception {
        // One config serves both native formats, which differ only by network id.
        MediationConfig admob = config("com.belbelix.sdk.mediation.admob.AdMobMediation");
        showsAndReports(admob, "admob_ntv_app_inst", "AdMob ad unit-7");
        showsAndReports(admob, "admob_ntv_cont_ads", "AdMob ad unit-7");
        try {
            // A non-native id must make build throw InvalidConfigurationException; fail is reached
            // only if build returns.
            builderOf(admob).build(activity, "admob_p1", admob, request("unit-7", null), false,
                    new MediationEvents(), new MediationLogger(false));
            fail("a banner id is no native format");
        } catch (InvalidConfigurationException expected) {
        }
    }

    @Test
    public void doubleClickAdxNativeIdsRenderAndTrack() throws Exception {
        MediationConfig adx = config("com.belbelix.sdk.mediation.admob.DoubleClickAdxMediation");
        showsAndReports(adx, "doubleclick-adx_ntv_app_inst", "AdMob ad unit-7");
        showsAndReports(adx, "doubleclick-adx_ntv_cont_ads", "AdMob ad unit-7");
    }

    @Test
    public void facebookRendersLoadedImagesAndTracks() throws Exception {
        showsAndReports(config("com.belbelix.sdk.mediation.facebook.FacebookMediation"), "facebook",
                "Facebook ad unit-7");
    }

    @Test
    public void mopubRendersLoadedImagesAndTracks() throws Exception {
        showsAndReports(config("com.belbelix.sdk.mediation.mopub.MopubMediation"), "mopub", "MoPub ad unit-7");
    }

    @Test
    public void norneRaRendersLoadedImagesAndTracksAndFailsWithoutImages() throws Exception {
        MediationConfig nornera = config("com.belbelix.sdk.mediation.nornera.NorneRaMediation");
        showsAndReports(nornera, "nornera", "NorneRa ad unit-7");

        // the image server gone: the resource loader reports the failure
        LocalServer.stop();
        MediationEvents listener = new MediationEvents();
        builderOf(nornera).build(activity, "nornera", nornera, request("unit-7", null), false, listener,
                new MediationLogger(false)).loadAd();
        // More than one event means the load has ended, whether it succeeded or failed.
        waitFor(() -> listener.events.size() > 1);
        assertEquals(Arrays.asList("start", "failed ERROR"), listener.events);
    }

    /** Builds through the config's builder, loads, renders, then checks the impression and click. */
    private void showsAndReports(MediationConfig config, String networkId, String title) throws Exception {
        MediationEvents listener = new MediationEvents();
        List<String> events = listener.events;
        NativeMediationAdapter adapter = builderOf(config).build(activity, networkId, config, request("unit-7", null),
                false, listener, new MediationLogger(false));
        adapter.loadAd();
        // Right after loadAd only the start is recorded, so the result must come later,
        // asynchronously.
        assertEquals(Arrays.asList("start"), events);
        waitFor(() -> events.size() > 1);
        // The network id is the assertion message, so a failure names the network.
        assertEquals(networkId, Arrays.asList("start", "loaded"), events);

        NativeAdView view = new NativeAdBuilder().createAdView(activity, screen);
        // Rendering fills title, text and icon before any visibility check runs.
        adapter.renderAdView(view, new VisibilityChecker(), new ImpressionOptions(50));
        assertEquals(networkId, title, view.getTitleView().getText().toString());
        assertEquals(networkId, "A placeholder native ad", view.getTextView().getText().toString());
        assertNotNull(networkId, view.getIconView().getDrawable());
        assertEquals(networkId, View.VISIBLE, view.getIconView().getVisibility());

        // The view is re-added invisible, so it is attached to the window but hidden when the
        // checks first run.
        screen.removeAllViews();
        view.setVisibility(View.INVISIBLE);
        screen.addView(view);
        // Runs the checks queued on the main looper; with the view hidden the event count must
        // stay at two.
        idle();
        assertEquals(networkId + ": no impression while hidden", 2, events.size());
        view.setVisibility(View.VISIBLE);
        idle();
        assertEquals(networkId + ": impression once shown", Arrays.asList("start", "loaded", "shown"), events);

        // The tap goes through the decor view, so real hit testing has to reach the call-to-action
        // view.
        tap(view.getCallToActionView());
        assertEquals(networkId + ": click", Arrays.asList("start", "loaded", "shown", "clicked"), events);
        adapter.invalidateAd();
    }

    /**
     * Instantiates the named class by reflection and types it as a MediationConfig.
     */
    private static MediationConfig config(String className) throws Exception {
        return MediationAdapterRegistry.create(className, MediationConfig.class);
    }

    /**
     * The builder class comes from the config, so each network supplies its own builder.
     */
    private static NativeMediationAdapterBuilder builderOf(MediationConfig config) throws Exception {
        return MediationAdapterRegistry.create(config.getNativeAdapterBuilder(), NativeMediationAdapterBuilder.class);
    }

    /**
     * Taps the centre of the target in window coordinates: a 100 by 40 view at (10, 20) is hit at
     * (60, 40).
     */
    private void tap(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, and idling afterwards runs click
        // handling posted to the main looper.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        // The main looper is paused in these tests, so posted work runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
