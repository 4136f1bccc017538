/*
 * Hosts the app's main screen: a navigation drawer whose rows switch the fragment in content_frame
 * between the general recipe list, the store, favourites, search results and per-category lists,
 * plus login or logout. onCreate wires everything once: the store database, auto login, the drawer
 * and toolbar, the first list, device registration and the ad-wrapped recipe adapter.
 * updateDrawItens rebuilds the drawer rows each time the drawer opens, and DrawerItemClickListener
 * maps row positions back to actions, so the two must keep the same row order. Each ListaFragment
 * gets its RecyclerView adapter through getAdapter, which hands out one shared ad-wrapping
 * adapter.
 */
package br.vellerex.culinaria;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.vellerex.adapter.ListaAdapter;
import br.vellerex.adapter.NavDrawerListAdapter;
import br.vellerex.model.Categoria;
import br.vellerex.model.NavDrawerItem;
import br.vellerex.model.Receita;
import br.vellerex.repositorio.RepositorioReceita;
import br.vellerex.storecomponent.controller.Authentication;
import br.vellerex.storecomponent.controller.DownloadProcessor;
import br.vellerex.storecomponent.controller.Store;
import br.vellerex.storecomponent.controller.User;
import br.vellerex.storecomponent.listeners.CallbackTwo;
import br.vellerex.storecomponent.model.Login;
import br.vellerex.storecomponent.model.OwnedIssue;
import br.vellerex.storecomponent.model.Purchase;
import br.vellerex.storecomponent.web.types.Issue;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.belbelix.sdk.nativead.recyclerview.StreamAdRecyclerAdapter;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements ListaFragment.Delegate {

    /**
     * Title shown in the action bar. Drawer open, drawer close and item clicks all reapply it, so
     * it must be updated before setTitle whenever the content changes.
     */
    private String titulo = null;
    private ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Position of the drawer row last tapped. It is checked again after each rebuild so the
     * highlight survives the new adapter.
     */
    private int rowPressed = 0;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private String[] navMenuTitles;
    private ProgressBar progressBar;
    private ActionBar actionBar;
    private FragmentManager fragmentManager;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Number of store issues from the last successful fetch, shown as the store row's badge.
     */
    private int mIssuesCount = 0;
    /**
     * Cleared after a successful fetch so the rebuild that the fetch triggers doesn't fetch again.
     * Each drawer tap sets it back to true, so the next opening refreshes the count.
     */
    private boolean mShouldLoadIssuesCount = true;
    /**
     * Ad-wrapping adapter returned to every list fragment. It wraps mInnerAdapter, which holds the
     * recipes.
     */
    private StreamAdRecyclerAdapter mAdsAdapter;
    private ListaAdapter mInnerAdapter;
    private InterstitialAdManager mInterstitialAdManager;

    @Override
    protected void onStart(){
        // Starts an analytics session each time the activity becomes visible. onStop ends it, so
        // sessions pair with the start/stop cycle.
        super.onStart();
        FlurryAgent.init(this, Constants.FLURRY);
        FlurryAgent.onStartSession(this, Constants.FLURRY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the three store model classes with ActiveAndroid under the database store.db,
        // before any of the store singletons below are used.
        Configuration dbConfiguration = new Configuration.Builder(this).setDatabaseName("store.db").addModelClasses(Login.class, Purchase.class, OwnedIssue.class).create();
        ActiveAndroid.initialize(dbConfiguration);


        setContentView(R.layout.activity_main);
        Authentication.getInstance().autoLogin();
        DownloadProcessor.getInstance().setup(this);
        fragmentManager = getSupportFragmentManager();
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        titulo = getString(R.string.title_activity_main);

        //GCM
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(context);
                boolean sentToken = sharedPreferences
                        .getBoolean("sentTokenToServer", false);
                if (sentToken) {
                    Log.i(Constants.TAG, getString(R.string.gcm_send_message));
                } else {
                    Log.i(Constants.TAG,getString(R.string.token_error_message));
                }
            }
        };

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Both callbacks reapply titulo. Opening also rebuilds the drawer rows, so the store
        // badge, favourite count, login/logout label and category list are current, then marks the
        // selected row again.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                setTitle(titulo);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setTitle(titulo);
                updateDrawItens(mIssuesCount);
                mDrawerList.setItemChecked(rowPressed, true);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Read after the toolbar, if any, is installed as the action bar.
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Syncs the drawer indicator with the drawer's current open state once the toggle is
        // attached.
        mDrawerToggle.syncState();

        // Shows the general recipe list first. A search intent handled below replaces it with
        // results, because both commits replace content_frame and the later one wins.
        fragmentManager.beginTransaction().replace(R.id.content_frame, ListaFragment.newInstance(Constants.PESQUISAGERAL, this)).commit();


        // The registration service starts only when Google Play services is usable. Otherwise
        // checkPlayServices has already shown a fix-up dialog or finished the activity.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        } else {
            Log.i(Constants.TAG,"nao suporta gms");
        }


        // Handles a search that launched the activity. Later searches arrive through onNewIntent.
        handleIntent(getIntent());

        mInterstitialAdManager = new InterstitialAdManager(this, true, false);

        // The manager is built first because the ad adapter takes it as its event callback. It
        // receives the adapter afterwards through setAdapter, and the recipe adapter is kept in
        // mInnerAdapter so getAdapter can swap its recipes.
        NativeAdAdapterManager manager = new NativeAdAdapterManager(this);
        mAdsAdapter = new StreamAdRecyclerAdapter.Builder()
                .setAdapter(mInnerAdapter = new ListaAdapter(this))
                .setAdUnitId("YOUR_AD_UNIT_ID")
                .setViewBuilder(new NativeAdBuilder())
                .setEventCallback(manager)
                .build(this);
        manager.setAdapter(mAdsAdapter);
    }

    /**
     * Rebuilds the drawer rows from scratch and installs a new adapter. Row order is Home, Store,
     * Favourites, Login or Logout, the Categories header, then one row per category, matching the
     * positions handled in DrawerItemClickListener. The titles come from navMenuTitles indexes 0,
     * 2, 3 and 1, in that order.
     */
    private void updateDrawItens(int issuesCount) {
        navDrawerItems = new ArrayList<>();

        //Home
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], R.drawable.ic_home));

        //Loja
        if (issuesCount > 0) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], R.drawable.ic_store, true, Integer.toString(mIssuesCount)));
        } else {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], R.drawable.ic_store));
        }

        //Favoritos
        int totalFavoritos = RepositorioReceita.totalFavoritos(this);
        // The favourites badge is always shown, even when the count is 0.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], R.drawable.ic_bookmark, true, String.valueOf(totalFavoritos)));

        if (User.getInstance().isLoggedIn()) {
            //Logout
            navDrawerItems.add(new NavDrawerItem(getString(R.string.menudraw_logout), R.drawable.ic_user));
        } else {
            //Login
            navDrawerItems.add(new NavDrawerItem(getString(R.string.menudraw_login), R.drawable.ic_user));
        }

        //Categoria
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], true));

        //Lista de Categoria
        List<Categoria> categorias = RepositorioReceita.listarSegmentos(this);
        for (Categoria categoria : categorias) {
            navDrawerItems.add(new NavDrawerItem(categoria));
        }

        NavDrawerListAdapter adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(adapter);

        // Fetches the store issues only while the flag is set. On success it stores the count,
        // clears the flag and rebuilds once more, and that nested call doesn't fetch again because
        // the flag is now false. On failure the flag stays true, so the next rebuild retries.
        if (mShouldLoadIssuesCount) {
            Store.getInstance().getIssues("", new CallbackTwo<List<Issue>, Exception>() {
                @Override
                public void process(List<Issue> issues, Exception ex) {
                    if (ex == null) {
                        mShouldLoadIssuesCount = false;
                        mIssuesCount = issues.size();
                        updateDrawItens(mIssuesCount);
                        mDrawerList.setItemChecked(rowPressed, true);
                    }

                }
            });
        }
    }

    /**
     * The click listener for ListView in the navigation drawer
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            rowPressed = position;
            // Makes the next drawer opening fetch the store issue count again.
            mShouldLoadIssuesCount = true;

            // Shows the progress bar for 150 ms as brief feedback. The Handler is created on the
            // UI thread here, so the hide runs on that thread.
            progressBar.setVisibility(View.VISIBLE);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }, 150);

            if (position == 0) {
                showContent(ListaFragment.newInstance(Constants.PESQUISAGERAL, MainActivity.this));
                titulo = getString(R.string.title_activity_main);
            } else if (position == 1) {
                titulo = getString(R.string.title_activity_loja);
                showContent(LojaFragment.newInstance());
            } else if (position == 2) {
                titulo = getString(R.string.menu_actionbar_tab_bookmarks);
                showContent(ListaFragment.newInstance(Constants.FAVORITAS, MainActivity.this));
            } else if (position == 3) {
                // Position 3 toggles the session: a logged-in user is logged out, otherwise the
                // login dialog opens. titulo isn't changed, so setTitle further down restores the
                // previous title.
                if (User.getInstance().isLoggedIn()) {
                    setTitle(getString(R.string.menudraw_logout));
                    Authentication.getInstance().logout();
                } else {
                    setTitle(getString(R.string.title_activity_login));
                    showLoginDialog();
                }
            } else {
                // Later rows are read from navDrawerItems. Only rows whose isCategory() is true
                // open a list; any other row just closes the drawer.
                NavDrawerItem navDrawerItem = navDrawerItems.get(position);

                if (navDrawerItem.isCategory()) {
                    Categoria categoria = navDrawerItem.getSegmento();
                    showContent(ListaFragment.newInstance(categoria, MainActivity.this));
                    titulo = categoria.getNome();
                }
            }

            // update selected item and title, then close the drawer
            mDrawerLayout.closeDrawer(GravityCompat.START);
            setTitle(titulo);

            getBannerAdManager().reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        // Unregisters before the superclass pause, matching the registration in onResume, so
        // registration broadcasts are received only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //Criada para esconder os ícones da ação, quando o slider menu estiver aberto

        // If the nav drawer is opened, hide the action items
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // Hides the search action while the drawer is open. invalidateOptionsMenu in the drawer
        // callbacks triggers this check again.
        menu.findItem(R.id.action_websearch).setVisible(!drawerOpen);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the item first and handles the home button when it acts as the
        // drawer indicator. Otherwise home and the search action both open the search UI, and the
        // call still falls through to the superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                case R.id.action_websearch:
                    onSearchRequested();
                    break;
                default:
                    break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public RecyclerView.Adapter getAdapter(ListaFragment fragment, List<Receita> forEntries) {
        mInnerAdapter.setRecipes(forEntries);
        mAdsAdapter.loadAd();
        mAdsAdapter.notifyDataSetChanged();
        return mAdsAdapter;
    }

    private void showContent(Fragment content) {
        // Replaces whatever fragment is in content_frame without adding a back-stack entry.
        fragmentManager.beginTransaction().replace(R.id.content_frame, content).commit();
    }

    private void showLoginDialog() {
        FragmentManager fm = getSupportFragmentManager();
        LoginFragment dialogFragment = LoginFragment.newInstance();
        dialogFragment.show(fm, getString(R.string.title_login_display));
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new search intent instead of the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes directly to the support action bar, not the activity title. actionBar is assigned
        // in onCreate, so this must not run before that point.
        actionBar.setTitle(title);
    }

    private void handleIntent(Intent intent) {
        // Acts only on search intents. The query is logged as an analytics event under the key
        // Pesquisa, becomes the title and is passed to a new list fragment; other actions are
        // ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String textoPesquisa = intent.getStringExtra(SearchManager.QUERY);

            Map<String, String> recipeParams = new HashMap<String, String>();
            recipeParams.put("Pesquisa", textoPesquisa);

            FlurryAgent.logEvent("Receita_pesquisada", recipeParams);

            titulo = textoPesquisa;
            setTitle(titulo);
            showContent(ListaFragment.newInstance(textoPesquisa, this));
        }
    }

    /**
     * Returns true only when Google Play services is available. A problem the user can resolve
     * shows the platform's error dialog, and any other problem finishes the activity; both cases
     * return false.
     */
    private boolean checkPlayServices() {
        final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(Constants.TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }
}
