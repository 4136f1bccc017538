/*
 * Checks how the commander script is picked. The first load returns the bundled script while a
 * HEAD check against the local server downloads a newer one; later loads return the stored
 * download, and a served file with an older date is not fetched. The served file and its date come
 * from a temporary file named through the melsadex.commander.file property. Progress is read from
 * the stored modification seconds and from counting up-to-date lines in the captured log.
 */
package tv.melsadex.sdk.android.engine.web.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CommanderManagerTest {

    /**
     * Milliseconds; divided by 1000 they give the seconds CommanderStorage keeps.
     */
    private static final long JAN_1_2020 = 1577836800000L;
    private static final long JAN_2_2020 = 1577923200000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        LocalServer.stop();
        // Clears the file property and the log capture, so later tests see neither.
        System.clearProperty("melsadex.commander.file");
        ShadowLog.stream = null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms and fails the test after 30 seconds.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private static String load(CommanderManager manager) throws Exception {
        final AtomicReference<String> script = new AtomicReference<>();
        // The script comes back through a callback; each poll idles the main looper so callbacks
        // posted there can run.
        manager.loadCommander(script::set);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return script.get() != null;
        });
        return script.get();
    }

    /** The log as printed (a synchronized stream: the checks log on OkHttp's threads). */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    private long upToDateChecks() {
        // A limit of -1 keeps trailing empty pieces, so pieces minus one counts every match: "x
        // Commander up to date." splits into two pieces, giving 1.
        return log.toString().split("Commander up to date\\.", -1).length - 1;
    }

    @Test
    public void bundledScriptFirstThenANewerDownloadAndNotAnOlderOne() throws Exception {
        // AsyncTasks run straight on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowLog.stream = new PrintStream(log, true);
        File served = folder.newFile("commander.js");
        Files.write(served.toPath(), "served v2".getBytes("UTF-8"));
        served.setLastModified(JAN_2_2020);
        System.setProperty("melsadex.commander.file", served.getPath());
        LocalServer.start();
        // The url property is read only after the server has started.
        CommanderManager manager = new CommanderManager(context, System.getProperty("melsadex.commander.url"));

        assertTrue(load(manager).contains("bundled"));
        // The HEAD saw a newer date than the none stored, so the script was downloaded for the next load.
        waitUntil(() -> CommanderStorage.getLastModified(context) == JAN_2_2020 / 1000);
        // The second load returns the download stored by the first load's check.
        assertEquals("served v2", load(manager));
        // This load's check finds the stored date current and logs it once.
        waitUntil(() -> upToDateChecks() == 1);

        Files.write(served.toPath(), "served v1".getBytes("UTF-8"));
        // The served date is now older than the stored one, so the new content must not replace
        // v2.
        served.setLastModified(JAN_1_2020);
        assertEquals("served v2", load(manager));
        waitUntil(() -> upToDateChecks() == 2);
        assertEquals("served v2", load(manager));
        // The stored date is still the newer one.
        assertEquals(JAN_2_2020 / 1000, CommanderStorage.getLastModified(context));
    }
}
