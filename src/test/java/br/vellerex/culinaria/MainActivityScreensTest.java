/*
 * Robolectric tests of the app's main screens, each launched through StartApp against a
 * LocalServer on a screen tall enough to lay out every recipe row at once. Tests reach screens
 * through the drawer, search intents and taps. They then read the action bar title, the list rows
 * flattened to text, toasts, and the analytics lines logged under one tag. The last test skips
 * installing Play services so it can check the dialog shown without them.
 */
package br.vellerex.culinaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import br.vellerex.storecomponent.controller.Authentication;
import br.vellerex.storecomponent.controller.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.LocalServer;

/** The screens' jobs, from MainActivity as the launcher starts it (on a screen tall enough for every recipe). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MainActivityScreensTest {

    private Application app;
    private ActivityController<? extends Activity> controller;
    private AppCompatActivity main;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private void start() throws Exception {
        // Installs Play services before launch, unlike the last test, which depends on their
        // absence.
        StartApp.installPlayServices(app);
        controller = StartApp.launch(app);
        main = (AppCompatActivity) controller.get();
        // The session is process-wide: one left by an earlier test is ended.
        if (User.getInstance().isLoggedIn()) {
            Authentication.getInstance().logout();
        }
    }

    private String list() {
        // The rows are flattened into one string, so titles are checked by containment.
        return StartApp.rows((ViewGroup) main.findViewById(R.id.listView)).toString();
    }

    private List<String> drawerWithIssueCount() throws Exception {
        StartApp.openDrawer(main);
        // The drawer's second entry gains its count only after the server answers. The wait lasts
        // until that entry holds a | separator or 10 seconds pass; for example, Loja becomes "Loja
        // | 2".
        StartApp.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StartApp.drawer(main).get(1).contains("|");
            }
        }, 10000);
        return StartApp.drawer(main);
    }

    private void tapDrawer(int position) throws Exception {
        shadowOf((ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(position);
        // Advances the main looper by one second so any delayed work posted by the tap runs before
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartApp.settle();
    }

    private static String flurry() {
        StringBuilder log = new StringBuilder();
        // Joins every message logged under that tag, one per line, so the asserts can search the
        // whole session's analytics log.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void startListsBundledRecipesAndLogsTheSession() throws Exception {
        start();
        assertEquals("Receitas", main.getSupportActionBar().getTitle());
        String list = list();
        for (String titulo : Arrays.asList("Brigadeiro", "Coxinha", "Empada", "Pão de queijo", "Pudim de leite")) {
            assertTrue(list, list.contains(titulo));
        }
        assertTrue(flurry(), flurry().contains("session start MainActivity"));
        // Pausing and stopping ends the analytics session, which writes its end line.
        controller.pause().stop();
        assertTrue(flurry(), flurry().contains("session end MainActivity"));
    }

    @Test
    public void drawerShowsEntriesCountsAndCategoriesWithFlags() throws Exception {
        start();
        // The drawer order is the fixed entries, Loja with the server's issue count, Favoritas
        // with the favourite count, Login, the Categorias header, and then the bundled categories.
        assertEquals(Arrays.asList("Início", "Loja | 2", "Favoritas | 0", "Login", "Categorias", "Doces", "Salgados"),
                drawerWithIssueCount());
        ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu);
        // Position 5 is Doces, the first category, and its language flag must be set.
        View doces = drawer.getAdapter().getView(5, null, drawer);
        assertNotNull(((ImageView) doces.findViewById(R.id.flag)).getDrawable());
    }

    @Test
    public void categoryTapListsItsRecipes() throws Exception {
        start();
        StartApp.openDrawer(main);
        tapDrawer(5);
        assertEquals("Doces", main.getSupportActionBar().getTitle());
        String list = list();
        assertTrue(list, list.contains("Brigadeiro") && list.contains("Pudim de leite"));
        assertFalse(list, list.contains("Coxinha"));
        assertTrue(flurry(), flurry().contains("event Doces"));
    }

    @Test
    public void searchListsHitsOrToastsOnNone() throws Exception {
        start();
        // newIntent delivers a search to the running activity. The query text becomes the title
        // and an analytics event.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "queijo"));
        StartApp.settle();
        assertEquals("queijo", main.getSupportActionBar().getTitle());
        String list = list();
        assertTrue(list, list.contains("Pão de queijo"));
        assertFalse(list, list.contains("Brigadeiro"));
        assertTrue(flurry(), flurry().contains("event Receita_pesquisada {Pesquisa=queijo}"));

        // A query with no hits shows the no-results toast.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "lagosta"));
        StartApp.settle();
        assertEquals(main.getString(R.string.msg_no_results_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recipeOpensInDetailAndItsFavouriteToggleCounts() throws Exception {
        start();
        ViewGroup recipes = (ViewGroup) main.findViewById(R.id.listView);
        StartApp.rows(recipes);
        View row = null;
        for (int i = 0; i < recipes.getChildCount(); i++) {
            // Finds the Coxinha row by its text, so the test assumes no row order.
            if (StartApp.text(recipes.getChildAt(i)).contains("Coxinha")) {
                row = recipes.getChildAt(i);
            }
        }
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetalheActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(flurry(), flurry().contains("event Receita_acessada {Titulo=Coxinha}"));

        // The main activity is stopped while the detail runs and restarted afterwards, so the
        // drawer read on return reflects the new favourite.
        controller.pause().stop();
        ActivityController<DetalheActivity> detalhe = Robolectric.buildActivity(DetalheActivity.class, intent).setup();
        assertEquals("Coxinha", StartApp.text(detalhe.get().findViewById(R.id.detalhe_titulo)));
        CheckBox favorito = (CheckBox) detalhe.get().findViewById(R.id.detalhe_favorito);
        assertFalse(favorito.isChecked());
        // One click checks the box and makes Coxinha the only favourite. The drawer then reads
        // "Favoritas | 1", and the favourites list holds Coxinha alone.
        favorito.performClick();
        detalhe.pause().stop().destroy();
        controller.restart().resume();

        assertEquals("Favoritas | 1", drawerWithIssueCount().get(2));
        tapDrawer(2);
        String list = list();
        assertTrue(list, list.contains("Coxinha") && !list.contains("Brigadeiro"));
    }

    @Test
    public void loginDialogOpensSignUpAndLogsIn() throws Exception {
        start();
        StartApp.openDrawer(main);
        // Position 3 is the Login entry, and the dialog is found by the tag built from its title
        // string.
        tapDrawer(3);
        LoginFragment login = (LoginFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.title_login_display));
        assertTrue(StartApp.text(login.getDialog().getWindow().getDecorView())
                .startsWith(main.getString(R.string.title_activity_login)));
        login.getView().findViewById(R.id.btn_novo_usuario).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NovoUsuarioActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity signUp = Robolectric.buildActivity(NovoUsuarioActivity.class, intent).setup().get();
        assertEquals(signUp.getString(R.string.title_activity_novo_usuario), signUp.getSupportActionBar().getTitle());

        StartApp.openDrawer(main);
        tapDrawer(3);
        login = (LoginFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.title_login_display));
        ((EditText) login.getView().findViewById(R.id.login_email)).setText("ana@example.com");
        ((EditText) login.getView().findViewById(R.id.login_senha)).setText("segredo123");
        // Toasts are reset so the wait below ends only on a toast from this login.
        ShadowToast.reset();
        login.getView().findViewById(R.id.btn_login).performClick();
        StartApp.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        }, 10000);
        assertEquals(main.getString(R.string.msg_login_success), ShadowToast.getTextOfLatestToast());
        // After login the same drawer entry reads Logout, and tapping it again logs out.
        assertEquals("Logout", drawerWithIssueCount().get(3));

        tapDrawer(3);
        assertEquals("Login", drawerWithIssueCount().get(3));
    }

    @Test
    public void withoutPlayServicesADialogShowsAndNoRegistrationStarts() throws Exception {
        // Launched without installPlayServices first, and no service must start.
        controller = StartApp.launch(app);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("O Google Play services não está instalado neste aparelho.",
                shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
