// Stand-in for the belbelix SDK's NativeAdResourceLoader: downloads a native ad's image URLs to drawables off the main thread.
package com.belbelix.sdk.nativeassets.mediation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.belbelix.sdk.nativeassets.model.AdData;
import com.belbelix.sdk.utils.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class NativeAdResourceLoader {

    public interface Listener {
        void onAllResourceLoaded(@NonNull AdData data);

        void onFailedToLoad(@NonNull IOException e);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public NativeAdResourceLoader(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads every image URL of the data, then reports once on the main thread. */
    public void load(@NonNull final AdData data, @NonNull final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    Map<String, Drawable> loaded = new HashMap<>();
                    for (String url : data.getUnloadedImageUrls()) {
                        loaded.put(url, download(url));
                    }
                    final AdData complete = data.withDrawables(loaded);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                listener.onAllResourceLoaded(complete);
                            }
                        }
                    };
                } catch (final IOException e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                listener.onFailedToLoad(e);
                            }
                        }
                    };
                }
                mainHandler.post(result);
            }
        }, "NativeAdResourceLoader").start();
    }

    /** Drops results of loads still running. */
    public void release() {
        released = true;
    }

    private Drawable download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            byte[] bytes = IOUtils.toByteArray(connection.getInputStream());
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("Not an image: " + url);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } finally {
            connection.disconnect();
        }
    }
}
