// Stand-in for Google Mobile Ads' AdLoader: a non-empty ad unit loads a placeholder native ad whose images come from the local server.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belbelix.sdk.utils.IOUtils;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adUnitId;
    private final AdListener adListener;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private boolean loading;

    AdLoader(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        adListener = builder.adListener;
        appInstallListener = builder.appInstallListener;
        contentListener = builder.contentListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Fetches the ad's icon and image, then hands an app-install ad (or a content ad) to its listener. */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        if (TextUtils.isEmpty(adUnitId)) {
            finish(null, AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String base = System.getProperty("nativead.images.url", "http://127.0.0.1/nativead");
                String iconUrl = base + "/icon.png";
                String imageUrl = base + "/image.png";
                try {
                    BitmapDrawable icon = download(iconUrl);
                    BitmapDrawable image = download(imageUrl);
                    String headline = "AdMob ad " + adUnitId;
                    // Whenever an app-install listener is registered, the result is always an
                    // app-install ad; Google Mobile Ads picks the format from the served ad and
                    // can deliver either kind.
                    finish(appInstallListener != null
                            ? new NativeAppInstallAd(adListener, headline, iconUrl, icon, imageUrl, image)
                            : new NativeContentAd(adListener, headline, iconUrl, icon, imageUrl, image), 0);
                } catch (IOException e) {
                    finish(null, AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        }).start();
    }

    private void finish(final Object ad, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (ad instanceof NativeAppInstallAd) {
                    appInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
                } else if (ad instanceof NativeContentAd) {
                    contentListener.onContentAdLoaded((NativeContentAd) ad);
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    private BitmapDrawable download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            byte[] bytes = IOUtils.toByteArray(connection.getInputStream());
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
