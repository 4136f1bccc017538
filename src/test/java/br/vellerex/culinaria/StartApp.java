package br.vellerex.culinaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import br.vellerex.storecomponent.DownloadManagerShadow;

import server.LocalServer;

/**
 * The app's start (README): {@code mvn -q test -Dtest=StartApp}. Starts the local server, gives the
 * Robolectric device Play services, launches the launcher activity of the manifest as Android does,
 * runs the services it starts, prints what the screen shows and writes a screenshot of the window
 * (system property screenshot, default target/screenshot.png). Its helpers serve the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = DownloadManagerShadow.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            installPlayServices(app);
            final AppCompatActivity activity = (AppCompatActivity) launch(app).get();
            runStartedServices(app);
            settle();
            // An ad laid over the whole window (the interstitial at start) is closed with a tap, as the user would.
            ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
            View top = window.getChildAt(window.getChildCount() - 1);
            if (top.findViewById(android.R.id.content) == null && top.isClickable()) {
                System.out.println("Over the window: " + text(top) + " (tapped to close)");
                top.performClick();
                settle();
            }

            System.out.println("Title: " + activity.getSupportActionBar().getTitle());
            for (String row : rows((ViewGroup) activity.findViewById(R.id.listView))) {
                System.out.println("  list: " + row);
            }
            File png = screenshot(activity, new File(System.getProperty("screenshot", "target/screenshot.png")));
            openDrawer(activity);
            // The store row gets its issue count once the store has answered.
            settle(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return drawer(activity).get(1).contains("|");
                }
            }, 10000);
            for (String row : drawer(activity)) {
                System.out.println("  drawer: " + row);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            LocalServer.stop();
        }
    }

    /** The device gets the package com.google.android.gms, as the app's users' phones have. */
    public static void installPlayServices(Application app) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        shadowOf(app.getPackageManager()).installPackage(gms);
    }

    /** Launches what the manifest names as launcher, with the launcher's intent. */
    static ActivityController<? extends Activity> launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** Runs the services the app asked to start, as Android would. */
    static void runStartedServices(Application app) throws Exception {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, started).create().startCommand(0, 1);
        }
    }

    /** Lets the main thread handle what is posted to it, including answers of the local server. */
    static void settle() throws Exception {
        settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, 300);
    }

    /** Lets the main thread work until done says so, at most timeoutMs; returns done's last answer. */
    static boolean settle(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (done.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return done.call();
    }

    /** Opens the drawer (closed first, should it still be closing); its items are rebuilt then. */
    public static void openDrawer(Activity activity) throws Exception {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START, false);
        drawer.openDrawer(GravityCompat.START, false);
        settle();
    }

    /** The drawer's rows, each row's texts on one line. */
    public static List<String> drawer(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list_slidermenu);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The texts of each row of a list on screen, one line per row. */
    static List<String> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = text(((ViewGroup) view).getChildAt(i));
                if (part.length() > 0) {
                    text.append(text.length() > 0 ? " | " : "").append(part);
                }
            }
        }
        return text.toString();
    }

    static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
