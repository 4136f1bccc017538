/*
 * Checks that CleanViewRunnable cleans a live view, unregistering it and removing its children,
 * and that running it after its view is collected does not throw. The runnable is built before the
 * only local reference to the view is dropped, then the collector is prodded until a weak probe
 * clears.
 */
package tv.melsadex.sdk.android.engine.ui.runnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

import tv.melsadex.sdk.android.InReadAdView;
import tv.melsadex.sdk.android.MelsadexAdManager;

@RunWith(RobolectricTestRunner.class)
public class CleanViewRunnableTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cleansALiveViewAndSkipsACollectedOne() throws Exception {
        InReadAdView live = new InReadAdView(context);
        live.setPid(88103);
        live.load();
        new CleanViewRunnable(live).run();
        assertEquals(0, live.getChildCount());
        assertNull(MelsadexAdManager.getInstance().getAd(live.hashCode()));

        InReadAdView dropped = new InReadAdView(context);
        CleanViewRunnable late = new CleanViewRunnable(dropped);
        WeakReference<InReadAdView> probe = new WeakReference<>(dropped);
        // Drops the local reference; the probe can clear only if the runnable does not hold the
        // view strongly.
        dropped = null;
        // Up to 50 rounds of collection with 10 ms pauses.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(probe.get());
        // Must not throw once its view is gone.
        late.run();
    }
}
