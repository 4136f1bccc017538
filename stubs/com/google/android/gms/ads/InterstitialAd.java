// Stand-in for Google Mobile Ads' InterstitialAd: a non-empty ad unit loads; show() opens a full-screen solid dialog with a word.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import placeholder.PlaceholderAd;

public final class InterstitialAd {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An unset or empty ad unit id is reported as ERROR_CODE_INVALID_REQUEST here,
                // while Google Mobile Ads' InterstitialAd throws IllegalStateException from loadAd
                // when the id is unset.
                loaded = !TextUtils.isEmpty(adUnitId);
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    /** Shows the loaded ad once; a tap on it leaves the app, closing it reports onAdClosed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        View placeholder = PlaceholderAd.view(context, "Interstitial Ad", Color.rgb(26, 115, 232), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdLeftApplication();
                }
            }
        });
        PlaceholderAd.show(context, placeholder, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
