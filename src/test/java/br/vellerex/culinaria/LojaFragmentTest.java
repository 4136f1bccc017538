/*
 * Robolectric tests of the store screen, LojaFragment, hosted in MainActivity against a
 * LocalServer that starts before each test and stops after it. Each test waits for the two issues
 * the server lists, then drives taps, menu items or Downloader directly. Because requests finish
 * in the background, results are awaited through StoreTesting.waitFor, toasts and Library state.
 * Tests that swap in PaidIabHelper get a successful platform purchase, while without it a paid tap
 * ends in an error toast. The session is process-wide, so tearDown logs out before the server
 * stops.
 */
package br.vellerex.culinaria;

import static br.vellerex.storecomponent.StoreTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.vellerex.model.Categoria;
import br.vellerex.repositorio.RepositorioReceita;
import br.vellerex.storecomponent.DownloadManagerShadow;
import br.vellerex.storecomponent.StoreTesting;
import br.vellerex.storecomponent.controller.Authentication;
import br.vellerex.storecomponent.controller.Downloader;
import br.vellerex.storecomponent.controller.Library;
import br.vellerex.storecomponent.controller.User;
import br.vellerex.storecomponent.model.OwnedIssue;
import br.vellerex.storecomponent.model.Purchase;

import com.activeandroid.query.Delete;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadManagerShadow.class)
public class LojaFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private LojaFragment loja;
    private ListView list;

    @Before
    public void openStore() throws Exception {
        LocalServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        showStore();
    }

    @After
    public void tearDown() {
        if (User.getInstance().isLoggedIn()) {
            Authentication.getInstance().logout();
        }
        LocalServer.stop();
    }

    private void showStore() {
        loja = LojaFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view and list already exist on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, loja).commitNow();
        list = (ListView) loja.getView().findViewById(R.id.listView);
    }

    private void waitForIssues() {
        // The adapter count is polled because the issues arrive asynchronously, and two is what
        // the server lists.
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    private void tap(int position) {
        // A null view still reaches the list's item click listener with this position and id.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    private void waitForToast(int text) {
        StoreTesting.waitForToast(activity, text);
    }

    /** Whether the store server lists the issue for the logged-in account (a purchase reaches it in the background). */
    private static boolean accountOwns(long issueId) {
        // Asks the server directly with the current token. The whole body is read as one token
        // through the \A delimiter and searched for an Id field followed by a comma, so issue 2
        // does not match an Id of 20.
        try (Scanner answer = new Scanner(new URL(System.getProperty("store.api.url") + "/ownedIssues?Token="
                + User.getInstance().getToken()).openStream(), "UTF-8")) {
            return answer.useDelimiter("\\A").next().contains("\"Id\":" + issueId + ",");
        } catch (IOException e) {
            // Rethrown unchecked so the method can be called inside waitFor's lambda.
            throw new UncheckedIOException(e);
        }
    }

    private static int iconOf(View row) {
        // Reads which drawable resource the icon was created from, so row state is checked by
        // resource id rather than by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.pacote_imagem)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheServersIssuesWithPriceFlagAndState() {
        waitForIssues();
        assertEquals(2, list.getCount());
        View free = list.getAdapter().getView(0, null, list);
        View paid = list.getAdapter().getView(1, null, list);
        assertEquals("Pasta", ((TextView) free.findViewById(R.id.pacote_titulo)).getText().toString());
        assertEquals(activity.getString(R.string.free), ((TextView) free.findViewById(R.id.pacote_preco)).getText().toString());
        assertEquals(String.format("R$ %.2f", 4.99),
                ((TextView) paid.findViewById(R.id.pacote_preco)).getText().toString());
        assertEquals(R.drawable.en, shadowOf(((ImageView) free.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());
        // The free issue is owned without a purchase, so it shows the download icon; the paid one can be bought.
        assertEquals(R.drawable.download, iconOf(free));
        assertEquals(R.drawable.buy, iconOf(paid));
    }

    @Test
    public void freeIssueNeedsLoginThenDownloadsImportsAndOpens() throws Exception {
        waitForIssues();
        tap(0);
        // Without a session, the first tap on the free issue only shows the sign-in toast and
        // nothing downloads.
        waitForToast(R.string.error_signin_download);

        StoreTesting.login("ana@example.com", "segredo123");
        tap(0);
        // unzipped in the background, then imported and announced on the main thread
        waitFor(() -> "Pasta disponível.".equals(ShadowToast.getTextOfLatestToast()));
        // Issue 1 is the free Pasta issue. Its category id 1 and its two recipes come from the
        // pack the local server serves.
        assertTrue(Library.getInstance().availableItem(1));
        // The pack's category is what the drawer lists, and it holds the pack's recipes.
        Categoria pasta = null;
        for (Categoria categoria : RepositorioReceita.listarSegmentos(activity)) {
            if (categoria.getIdSegmento() == 1) pasta = categoria;
        }
        assertEquals("Pasta", pasta.getNome());
        assertEquals(2, RepositorioReceita.listarReceitasPorSegmento(activity, 1).size());
        // Once the issue is available, the row icon changes from download to go.
        assertEquals(R.drawable.go, iconOf(list.getAdapter().getView(0, null, list)));
        // The drawer shows it with the pack's picture.
        StartApp.openDrawer(activity);
        assertTrue(StartApp.drawer(activity).contains("Pasta"));

        tap(0);
        // Idling the main looper lets the tap's fragment transaction finish before the content
        // frame is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ListaFragment);
    }

    @Test
    public void failedDownloadToastsAndLeavesTheIssueToDownloadAgain() {
        waitForIssues();
        // Calls Downloader directly with a pack URL the server does not serve, reaching the
        // failure path without a tap.
        new Downloader(activity).download(1, System.getProperty("store.api.url") + "/pack/99.zip");
        waitForToast(R.string.msg_downloadfailed);
        assertEquals(0, Library.getInstance().getIssue(1).downloadStatus);
    }

    @Test
    public void paidIssueEndsUnpaid() {
        waitForIssues();
        tap(1);
        // No PaidIabHelper is installed here, so the platform purchase fails and issue 2 stays
        // unowned.
        waitForToast(R.string.error_purchase);
        assertFalse(Library.getInstance().ownsItem(2));
        // The loading dialog's window goes with the activity.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        assertFalse(loading.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    @Config(shadows = {DownloadManagerShadow.class, PaidIabHelper.class}, instrumentedPackages = "billing.util")
    public void paidIssueIsBoughtWhenTheUserPays() {
        waitForIssues();
        tap(1);
        waitForToast(R.string.item_bought);
        assertTrue(Library.getInstance().ownsItem(2));
        assertEquals(R.drawable.download, iconOf(list.getAdapter().getView(1, null, list)));
    }

    @Test
    @Config(shadows = {DownloadManagerShadow.class, PaidIabHelper.class}, instrumentedPackages = "billing.util")
    public void restoreNeedsLoginThenAddsTheAccountsIssues() {
        waitForIssues();
        loja.onOptionsItemSelected(new RoboMenuItem(R.id.item_restore));
        // Before login the restore only shows its toast, and Library still has no issue 2.
        waitForToast(R.string.msg_restore_only_login);
        assertNull(Library.getInstance().getIssue(2));

        // Bought on this account, then the app's data gone as on a new install: restore brings the issue back.
        StoreTesting.login("ana@example.com", "segredo123");
        tap(1);
        waitForToast(R.string.item_bought);
        // The server is polled because Store.buy calls back before its buyIssue request finishes.
        waitFor(() -> accountOwns(2));
        // Deleting both tables removes local ownership and the kept purchases. Only the server's
        // record, reached through the platform store's receipts, can then bring issue 2 back.
        new Delete().from(OwnedIssue.class).execute();
        new Delete().from(Purchase.class).execute();
        assertNull(Library.getInstance().getIssue(2));
        loja.onOptionsItemSelected(new RoboMenuItem(R.id.item_restore));
        waitForToast(R.string.msg_restore_success);
        assertEquals(2, Library.getInstance().getIssue(2).owner);
    }

    @Test
    public void failureToLoadOffersRetry() throws Exception {
        waitForIssues();
        // Stopping the server and rebuilding the fragment makes its first load fail, which shows
        // the retry AlertDialog. Restarting the server before the positive button is pressed lets
        // the retry succeed.
        LocalServer.stop();
        showStore();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        LocalServer.start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForIssues();
    }
}
