package br.vellerex.storecomponent.controller;

import static br.vellerex.storecomponent.StoreTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.vellerex.culinaria.MainActivity;
import br.vellerex.repositorio.RepositorioReceita;
import br.vellerex.storecomponent.DownloadManagerShadow;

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
        Store.getInstance().getIssues("", (issues, ex) -> { });
        waitFor(() -> Library.getInstance().getIssue(1) != null);

        // The download completes with nobody listening, as when the app has gone meanwhile.
        DownloadReceiver.removeDownloadFinishListener(DownloadProcessor.getInstance());
        new Downloader(first).download(1, System.getProperty("store.api.url") + "/pack/1.zip");
        waitFor(() -> DownloadReceiver.getDownloadsMap(first).values().iterator().next().succeeded());
        assertEquals(0, RepositorioReceita.listarReceitasPorSegmento(first, 1).size());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, RepositorioReceita.listarReceitasPorSegmento(next, 1).size());
        assertEquals(2, Library.getInstance().getIssue(1).downloadStatus);
        assertTrue(DownloadReceiver.getDownloadsMap(next).isEmpty());
    }
}
