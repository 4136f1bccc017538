/*
 * Drives login and logout through the app's UI against the local store server. Each test starts
 * the server and a fresh MainActivity. Teardown logs out any remaining session before stopping the
 * server, so the singleton User does not carry a login into the next test. One test uses the login
 * dialog with a wrong and then a right password, and checks that a restarted activity restores the
 * session. The other logs in, imports a purchased pack, logs out from the drawer, and checks which
 * traces of the account are removed and which stay.
 */
package br.vellerex.storecomponent.controller;

import static br.vellerex.storecomponent.StoreTesting.login;
import static br.vellerex.storecomponent.StoreTesting.waitFor;
import static br.vellerex.storecomponent.StoreTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import br.cubas.botecobasico.R;
import br.vellerex.culinaria.LoginFragment;
import br.vellerex.culinaria.MainActivity;
import br.vellerex.culinaria.StartApp;
import br.vellerex.storecomponent.constants.IssueConstants;
import br.vellerex.storecomponent.model.Login;
import br.vellerex.storecomponent.web.types.Issue;

import com.activeandroid.query.Select;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        LocalServer.start();
        // setup() takes the activity through create, start and resume, so its start-up work has
        // run before each test body.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Logout runs only while a session exists, so a test that already logged out, or never
        // logged in, is not logged out again.
        if (User.getInstance().isLoggedIn()) {
            Authentication.getInstance().logout();
        }
        LocalServer.stop();
    }

    private void loginThroughDialog(String pass) {
        LoginFragment dialog = LoginFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "login");
        // Idling the main looper lets the fragment transaction commit, so getView below returns
        // the dialog's layout.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.login_email)).setText("ana@example.com");
        ((EditText) view.findViewById(R.id.login_senha)).setText(pass);
        // The click starts the login request; its answer arrives asynchronously and is observed
        // through the toast the callers wait for.
        view.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void wrongPasswordFailsRightOneLogsInAndTheNextStartLogsInAgain() {
        loginThroughDialog("errada123");
        // The toast's appearance marks the server answer as handled, so the session check after it
        // is not premature.
        waitForToast(activity, R.string.error_login);
        assertFalse(User.getInstance().isLoggedIn());

        loginThroughDialog("segredo123");
        waitForToast(activity, R.string.msg_login_success);
        assertEquals("ana@example.com", User.getInstance().getEmail());

        // A new process starts without a session; the stored login brings it back.
        User.getInstance().setLogin(null, null);
        // Building a second MainActivity reruns start-up, which must log in again; the login goes
        // to the server, so waitFor polls for it.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> User.getInstance().isLoggedIn());
    }

    /**
     * Finds the drawer row for a category by its position in StartApp.drawer's list and returns
     * the icon drawable the adapter builds for that row, null when it has no picture.
     */
    private Drawable drawerPicture(String category) {
        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        // Relies on StartApp.drawer listing entries in the same order as the adapter's rows.
        int row = StartApp.drawer(activity).indexOf(category);
        return ((ImageView) drawer.getAdapter().getView(row, null, drawer).findViewById(R.id.icon)).getDrawable();
    }

    @Test
    public void logoutFromTheDrawerClearsTheLoginsItems() throws Exception {
        login("ana@example.com", "segredo123");
        // An issue of this account, as a restore adds it.
        Issue owned = new Issue();
        // The Library turns the owner string into a numeric owner; for "LoginUser" it must be 2,
        // as the assertion below checks.
        owned.Id = 2;
        owned.Owner = "LoginUser";
        Library.getInstance().addIssue(owned);
        // The purchase ties issue 2 to the account's email, so logout has purchase records to
        // remove.
        PurchasePersistence.getInstance().addPurchase(2, "order", "receipt", "ana@example.com");
        assertEquals(2, Library.getInstance().getIssue(2).owner);
        // ... downloaded, unzipped into its folder and imported: its category shows in the drawer with the pack's picture
        File pack = new File(IssueConstants.downloadFolder(activity), "2");
        pack.mkdirs();
        // The stub pack's files are copied into the folder a download would have unzipped into,
        // named by the issue id, so the import runs without any download.
        for (File file : new File("stubs/server/pack").listFiles()) {
            Files.copy(file.toPath(), new File(pack, file.getName()).toPath());
        }
        // Constructing PublicRecipesIntoApp for issue 2 imports the pack; the test uses it only
        // for that side effect.
        new PublicRecipesIntoApp(2L, activity);
        StartApp.openDrawer(activity);
        assertTrue(StartApp.drawer(activity).contains("Pasta"));
        assertNotNull(drawerPicture("Pasta"));

        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        // Clicks the drawer row at position 3 with id 3; the checks after it show this is the
        // logout entry, so the index must follow any change in drawer order.
        drawer.performItemClick(null, 3, 3);
        // The category and its recipes stay; its picture is gone with the folder, so its row shows none.
        StartApp.openDrawer(activity);
        // After logout the drawer offers "Login" again.
        assertTrue(StartApp.drawer(activity).contains("Login"));
        assertNull(drawerPicture("Pasta"));

        // Logout removes each account trace checked here: the session, the owned issue, the
        // unzipped folder, the purchase records and the persisted Login row.
        assertFalse(User.getInstance().isLoggedIn());
        assertNull(Library.getInstance().getIssue(2));
        assertFalse(pack.exists());
        assertTrue(PurchasePersistence.getInstance().listPurchasesFrom("ana@example.com").isEmpty());
        assertNull(new Select().from(Login.class).executeSingle());
    }
}
