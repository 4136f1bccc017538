/*
 * Checks how downloaded packs become recipes, with DownloadManagerShadow so that downloads really
 * fetch from the local server. One test detaches the processor before a download finishes and
 * shows that the next MainActivity start finds the finished download and imports it. The other
 * hands the processor a truncated zip directly and checks that it is treated as a failed download.
 * Each test starts the server itself, and teardown stops it.
 */
package br.vellerex.storecomponent.controller;

import static br.vellerex.storecomponent.StoreTesting.waitFor;
import static br.vellerex.storecomponent.StoreTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.cubas.botecobasico.R;
import br.vellerex.culinaria.MainActivity;
import br.vellerex.repositorio.RepositorioReceita;
import br.vellerex.storecomponent.DownloadManagerShadow;
import br.vellerex.storecomponent.model.OwnedIssue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadManagerShadow.class)
public class DownloadProcessorTest {

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void downloadFinishedWhileTheAppWasGoneIsImportedAtTheNextStart() throws Exception {
        LocalServer.start();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fetching the catalogue fills the Library with the server's issues; the callback is
        // ignored, and waitFor polls until issue 1 is present.
        Store.getInstance().getIssues("", (issues, ex) -> { });
        waitFor(() -> Library.getInstance().getIssue(1) != null);

        // The download completes with nobody listening, as when the app has gone meanwhile.
        DownloadReceiver.removeDownloadFinishListener(DownloadProcessor.getInstance());
        // store.api.url is a system property pointing at the local server.
        new Downloader(first).download(1, System.getProperty("store.api.url") + "/pack/1.zip");
        // Takes the first recorded download, the only one in this test, and waits until it reports
        // success.
        waitFor(() -> DownloadReceiver.getDownloadsMap(first).values().iterator().next().succeeded());
        // Nothing has been imported yet, so segment 1 has no recipes before the restart.
        assertEquals(0, RepositorioReceita.listarReceitasPorSegmento(first, 1).size());

        // A second start picks up the leftover finished download: two recipes are imported, the
        // issue's status becomes 2, and the receiver's map is emptied, so the pack is not imported
        // again.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, RepositorioReceita.listarReceitasPorSegmento(next, 1).size());
        assertEquals(2, Library.getInstance().getIssue(1).downloadStatus);
        assertTrue(DownloadReceiver.getDownloadsMap(next).isEmpty());
    }

    @Test
    public void packThatCannotBeUnzippedIsAFailedDownload() throws Exception {
        LocalServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Store.getInstance().getIssues("", (issues, ex) -> { });
        waitFor(() -> Library.getInstance().getIssue(1) != null);
        OwnedIssue issue = Library.getInstance().getIssue(1);
        // A non-zero status is saved first, so the reset to 0 after the failure is visible.
        issue.downloadStatus = 1;
        issue.save();

        // The download ended, but its zip is cut short.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("conf.xml"));
        // 4096 zero bytes make the entry long enough that the first 40 bytes of the archive end
        // well before the entry does.
        zip.write(new byte[4096]);
        zip.close();
        File pack = File.createTempFile("pack", ".zip");
        FileOutputStream out = new FileOutputStream(pack);
        out.write(bytes.toByteArray(), 0, 40);
        out.close();
        // Called directly, bypassing the download manager, with the truncated file as if a
        // download had delivered it.
        DownloadProcessor.getInstance().onDownloadFinished(activity, 1, pack);

        waitForToast(activity, R.string.msg_downloadfailed);
        assertEquals(0, Library.getInstance().getIssue(1).downloadStatus);
    }
}
