/*
 * Stands in for Android's DownloadManager under Robolectric. enqueue does the HTTP fetch
 * synchronously into a cache file, records the outcome in a static map under a fresh id, and posts
 * the completion broadcast on the main looper. query reads that map back as a cursor. The map and
 * counter are shared by every instance in the process. reset clears the map between tests but
 * leaves the counter, so ids keep rising across tests. Tests must idle the main looper before the
 * broadcast is delivered.
 */
package br.vellerex.storecomponent;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Android's download service for tests and the start command (Robolectric's neither downloads nor answers
 * local_filename): enqueue fetches the URL into a file in the app's cache, query answers status and local_filename,
 * and DOWNLOAD_COMPLETE is broadcast once the caller's turn on the main thread has ended.
 */
@Implements(DownloadManager.class)
public class DownloadManagerShadow {
    /**
     * Per download id, a two-element array: the status code at index 0 and the local file path at
     * index 1, in the order of query's last two columns.
     */
    private static final Map<Long, Object[]> sDownloads = new HashMap<>();
    /**
     * Incremented before use, so the first id is 1; reset leaves it alone, so ids stay unique
     * across tests in one process.
     */
    private static long sLastId;

    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        final Context app = RuntimeEnvironment.getApplication();
        final long id = ++sLastId;
        // The Request keeps its URI in a private field with no getter, hence reflection.
        Uri uri = ReflectionHelpers.getField(request, "mUri");
        File file = new File(app.getCacheDir(), "download-" + id);
        // Stays failed unless a 200 answer is copied out in full; any other response code or an
        // exception leaves it failed, though the file path is still recorded.
        int status = DownloadManager.STATUS_FAILED;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the copy; a 0 would end it too.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                status = DownloadManager.STATUS_SUCCESSFUL;
            }
            connection.disconnect();
        } catch (Exception e) {
            status = DownloadManager.STATUS_FAILED;
        }
        sDownloads.put(id, new Object[]{status, file.getPath()});
        // Posting instead of broadcasting at once means receivers see DOWNLOAD_COMPLETE only after
        // enqueue has returned the id to the caller and the main looper is idled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // setPackage limits delivery to the app's own receivers.
                app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .setPackage(app.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        });
        return id;
    }

    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_LOCAL_FILENAME});
        // The Query keeps its selected ids in a private field as well; a null array is treated as
        // no ids, giving an empty cursor.
        long[] ids = ReflectionHelpers.getField(query, "mIds");
        for (long id : ids == null ? new long[0] : ids) {
            // Ids with no record are skipped rather than reported, so the cursor may have fewer
            // rows than ids asked for.
            if (sDownloads.containsKey(id)) {
                cursor.addRow(new Object[]{id, sDownloads.get(id)[0], sDownloads.get(id)[1]});
            }
        }
        return cursor;
    }

    @Resetter
    public static void reset() {
        sDownloads.clear();
    }
}
