/*
 * Checks the install referrer receiver: a referrer beginning with source=inloco and carrying a
 * token makes the SDK post an install, with that token and the package name, to the local server.
 * Other orders, sources or a missing token or referrer post nothing. The broadcast is handed
 * directly to the receiver the manifest declares, and awaitBackground lets the post finish before
 * the handler's record is read. Other tests call awaitBackground too.
 */
package com.nornera.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.nornera.android.core.util.ThreadPool;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.LocalServer;
import server.NorneraHandler;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        LocalServer.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** Runs after every background task queued so far. */
    public static void awaitBackground() throws InterruptedException {
        // The latch is counted down by a task queued behind the earlier ones; the test fails if it
        // is not reached within 10 seconds.
        CountDownLatch done = new CountDownLatch(1);
        ThreadPool.executeInBackground(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** Delivers the broadcast as Android does: to each receiver the manifest declares for it. */
    private void broadcastReferrer(String referrer) throws Exception {
        // Setting the package limits resolution to this app's own receivers.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName());
        // A null referrer leaves the extra out entirely, so the receiver sees no referrer at all.
        if (referrer != null) {
            intent.putExtra("referrer", referrer);
        }
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must be declared for the action; none would make the test pass
        // without exercising anything.
        assertEquals(1, receivers.size());
        for (ResolveInfo receiver : receivers) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(context, intent);
        }
    }

    @Test
    public void inlocoReferrerBroadcastRegistersTheInstallToken() throws Exception {
        // The handler's record may already hold installs, so growth is measured from here.
        int before = NorneraHandler.received("/nornera/install").size();

        broadcastReferrer("source=inloco&token=abc");
        awaitBackground();

        List<String> installs = NorneraHandler.received("/nornera/install");
        assertEquals(before + 1, installs.size());
        JSONObject install = new JSONObject(installs.get(before));
        assertEquals("abc", install.getString("token"));
        assertEquals(context.getPackageName(), install.getString("app_package_name"));
    }

    @Test
    public void otherSourceLateSourceMissingTokenOrReferrerSendNothing() throws Exception {
        int before = NorneraHandler.received("/nornera/install").size();

        broadcastReferrer("source=other&token=abc");
        broadcastReferrer("token=abc&source=inloco");
        broadcastReferrer("source=inloco");
        // One wait after all four broadcasts covers every send they may have queued.
        broadcastReferrer(null);
        awaitBackground();

        assertEquals(before, NorneraHandler.received("/nornera/install").size());
    }
}
