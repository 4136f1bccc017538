/*
 * Checks the ad manager's registry of views and the pid rule of CustomAdView.load. A view is found
 * under its hashCode from construction until clean removes it. Loading without a pid reports a
 * failure and adds nothing; with a pid it adds one child and reports loaded.
 */
package tv.melsadex.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MelsadexAdManagerTest {

    @Test
    public void adViewIsFoundByIdUntilCleanedAndLoadsOnlyForAPid() {
        final List<String> events = new ArrayList<>();
        CustomAdView view = new CustomAdView(RuntimeEnvironment.getApplication(), null);
        // The manager keys views by hashCode.
        int id = view.hashCode();
        assertSame(view, MelsadexAdManager.getInstance().getAd(id));
        view.setListener(new MelsadexListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailedToLoad(AdFailedReason reason) {
                events.add(reason.getErrorMessage());
            }
        });

        view.load();
        assertEquals(0, view.getChildCount());
        view.setPid(88103);
        view.load();
        assertEquals(1, view.getChildCount());
        // An unset pid is 0, which load rejects with this message.
        assertEquals("[Invalid pid 0, loaded]", events.toString());

        // Cleaning both unregisters the view and removes its child.
        view.clean();
        assertNull(MelsadexAdManager.getInstance().getAd(id));
        assertEquals(0, view.getChildCount());
    }
}
