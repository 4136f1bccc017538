/*
 * Drives the sign-up screen against the local server. Each signUp call launches a fresh activity,
 * fills every field and taps the button, and the test then waits for the toast. Refused passwords,
 * a successful sign-up with a login on the new account, and a repeated e-mail are tried in that
 * order. The last step depends on the account created by the third.
 */
package br.vellerex.culinaria;

import static br.vellerex.storecomponent.StoreTesting.login;
import static br.vellerex.storecomponent.StoreTesting.waitForToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import br.vellerex.storecomponent.controller.Authentication;
import br.vellerex.storecomponent.controller.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class NovoUsuarioActivityTest {

    @Before
    public void start() throws Exception {
        LocalServer.start();
    }

    @After
    public void stop() {
        // The logged-in user lives in a singleton that outlasts the test. It is logged out before
        // the server stops, so the next test starts logged out.
        if (User.getInstance().isLoggedIn()) {
            Authentication.getInstance().logout();
        }
        LocalServer.stop();
    }

    private static NovoUsuarioActivity signUp(String email, String pass, String confirmation) {
        // setup runs the activity through create, start and resume, so its views exist before the
        // fields are filled.
        NovoUsuarioActivity activity = Robolectric.buildActivity(NovoUsuarioActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txt_name)).setText("Bia");
        ((EditText) activity.findViewById(R.id.txt_lastname)).setText("Lima");
        ((EditText) activity.findViewById(R.id.txt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(pass);
        ((EditText) activity.findViewById(R.id.txt_passwordconfirm)).setText(confirmation);
        ((EditText) activity.findViewById(R.id.txt_location)).setText("Recife");
        activity.findViewById(R.id.btn_signup).performClick();
        return activity;
    }

    @Test
    public void shortOrUnconfirmedPasswordIsRefusedAGoodOneCreatesTheUser() {
        // A five-letter password is refused. On the next call, a password and confirmation that
        // differ get the same error.
        NovoUsuarioActivity activity = signUp("bia@example.com", "curta", "curta");
        waitForToast(activity, R.string.error_pass);
        signUp("bia@example.com", "boasenha1", "boasenha2");
        waitForToast(activity, R.string.error_pass);

        activity = signUp("bia@example.com", "boasenha1", "boasenha1");
        waitForToast(activity, R.string.msg_signup_success);
        assertTrue(activity.isFinishing());
        // After success the loading dialog must be dismissed, not just hidden: its window has to
        // be detached.
        assertFalse("the loading dialog's window is gone",
                ShadowDialog.getLatestDialog().getWindow().getDecorView().isAttachedToWindow());
        login("bia@example.com", "boasenha1");

        // The server refuses a second account with the same e-mail.
        activity = signUp("bia@example.com", "outrasenha", "outrasenha");
        waitForToast(activity, R.string.error_signup);
        assertFalse(activity.isFinishing());
    }
}
