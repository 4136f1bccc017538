// Stand-in for the NorneRa ads SDK's InterstitialAd: a non-empty ad unit loads; show() opens a full-screen solid dialog with a word.
package com.nornera.android.ads.interstitial;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;

import placeholder.PlaceholderAd;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(request.getAdUnitId());
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onAdReady(InterstitialAd.this);
                } else {
                    listener.onAdError(InterstitialAd.this, AdError.INVALID_AD_UNIT);
                }
            }
        });
    }

    /** Shows the loaded ad once: opened now, left the app on tap, closed on close. */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        View placeholder = PlaceholderAd.view(context, "Ad", Color.rgb(120, 60, 170), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdLeftApplication(InterstitialAd.this);
                }
            }
        });
        PlaceholderAd.show(context, placeholder, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClosed(InterstitialAd.this);
                }
            }
        });
        if (listener != null) {
            listener.onAdOpened(this);
        }
    }
}
