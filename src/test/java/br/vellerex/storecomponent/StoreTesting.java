package br.vellerex.storecomponent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import br.vellerex.storecomponent.controller.Authentication;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the local server's answers have arrived and the condition (or toast) holds, at most 10 s. */
public final class StoreTesting {
    private StoreTesting() {
    }

    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out");
    }

    public static void waitForToast(Context context, int text) {
        final String expected = context.getString(text);
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs the account in on the store server, as the login screen does, and waits until it succeeded. */
    public static void login(String email, String password) {
        final boolean[] done = {false};
        Authentication.getInstance().login(email, password, e -> done[0] = e == null);
        waitFor(() -> done[0]);
    }
}
