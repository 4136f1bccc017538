/*
 * Robolectric tests of the ad placements as MainActivity shows them after StartApp.launch, against
 * a LocalServer, on a fixed 360 by 640 dp screen. Each test starts the app through start, which
 * also captures what the ad libraries print to standard output. The tests then check the native
 * row in the recipe list, the banner, a second library's ad view and the interstitial, recognising
 * each by the text its views carry and following them through taps and lifecycle steps.
 */
package br.vellerex.culinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import br.vellerex.model.Receita;

import com.belbelix.sdk.nativead.ListNativeAdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.LocalServer;

import tv.melsadex.sdk.android.MelsadexAdManager;

/** The app's ads, from MainActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityAdsTest {

    private ActivityController<? extends Activity> controller;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // Play services are installed before launch. Without them the app shows a dialog instead,
        // which MainActivityScreensTest covers.
        StartApp.installPlayServices(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    /** Starts the app and returns what it printed meanwhile. */
    private String start() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush is on so every line printed during launch lands in out. System.out is restored
        // in finally even when launch throws, leaving later output alone.
        System.setOut(new PrintStream(out, true));
        try {
            controller = StartApp.launch(RuntimeEnvironment.getApplication());
        } finally {
            System.setOut(stdout);
        }
        main = controller.get();
        return out.toString();
    }

    /** The interstitials laid over the window. */
    private static int interstitials(Activity activity) {
        ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        int count = 0;
        for (int i = 0; i < window.getChildCount(); i++) {
            // Counts direct children of the decor view whose text is exactly Ad, so other overlays
            // are not counted as interstitials.
            count += "Ad".equals(StartApp.text(window.getChildAt(i))) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void nativeAdRowSitsInTheListAndATapBelowItOpensThatRecipe() throws Exception {
        String out = start();
        assertTrue(out, out.contains("[Ampiri] Native loaded: YOUR_AD_UNIT_ID"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView);
        // StartApp.rows runs first, and the view holders looked up below are expected to exist
        // after it.
        StartApp.rows(list);
        // Position 2 holds the native ad, and position 3 is the recipe row right below it.
        View ad = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(ad instanceof ListNativeAdView);
        assertEquals("Ad", ((ListNativeAdView) ad).getTitleView().getText().toString());

        ad.performClick();
        // getNextStartedActivity is null when the tap started nothing.
        assertNull("a tap on the ad row opens no recipe", shadowOf(main).getNextStartedActivity());
        View below = list.findViewHolderForAdapterPosition(3).itemView;
        below.performClick();
        Receita opened = (Receita) shadowOf(main).getNextStartedActivity().getSerializableExtra("receita");
        // The opened recipe must match the row's title, which checks that position 3, below the ad
        // row, maps to the right recipe.
        assertEquals(StartApp.text(below.findViewById(R.id.receita_titulo)), opened.getTitulo());
    }

    @Test
    public void bannerShowsAndReloadsAfterADrawerTap() throws Exception {
        start();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner_container);
        View first = banner.getChildAt(0);
        assertEquals("Ad", StartApp.text(first));
        StartApp.openDrawer(main);
        // Tapping the first drawer item changes the screen, and settle lets that work run so the
        // banner can reload.
        shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(0);
        StartApp.settle();
        assertEquals(1, banner.getChildCount());
        // Still one child but a different view, so the banner was replaced rather than added to.
        assertNotSame(first, banner.getChildAt(0));
    }

    @Test
    public void listsMelsadexViewLoadsFollowsPauseAndIsCleanedWithItsFragment() throws Exception {
        start();
        View view = main.findViewById(R.id.melsadex_ad_view);
        assertEquals("Melsadex ad", StartApp.text(view));
        // The view's text follows the activity lifecycle, gaining "(paused)" on pause and losing
        // it on resume.
        controller.pause();
        assertEquals("Melsadex ad (paused)", StartApp.text(view));
        controller.resume();
        assertEquals("Melsadex ad", StartApp.text(view));
        // The manager keys ads by the view's hashCode. After the drawer tap at position 2 replaces
        // the fragment, that key returns null.
        assertSame(view, MelsadexAdManager.getInstance().getAd(view.hashCode()));

        StartApp.openDrawer(main);
        shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(2);
        StartApp.settle();
        assertNull("cleaned when its fragment ends", MelsadexAdManager.getInstance().getAd(view.hashCode()));
    }

    @Test
    public void interstitialShowsAtTheStartsItsFlagsName() throws Exception {
        // MainActivity's (true, false): one at the first start, a tap closes it, none on coming back.
        start();
        assertEquals(1, interstitials(main));
        ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
        // The interstitial is the decor view's last child, and clicking it closes it.
        window.getChildAt(window.getChildCount() - 1).performClick();
        assertEquals(0, interstitials(main));
        // A full stop and restart must not bring up a second interstitial.
        controller.pause().stop().restart().resume();
        assertEquals(0, interstitials(main));
    }
}
