// Stand-in for the Belbelix SDK's InterstitialAd: a non-empty ad unit id loads a blank full-screen placeholder
// (a solid colour with the word "Ad") that showAd() lays over the window and a tap closes; an empty id fails to load.
package com.belbelix.sdk.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbelix.sdk.logger.Logger;

import placeholder.PlaceholderAd;

public class InterstitialAd {
    private final Activity activity;
    private final String adUnitId;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        ready = !TextUtils.isEmpty(adUnitId);
        if (ready) {
            Logger.debug("Interstitial loaded: " + adUnitId);
        } else {
            Logger.warn("Interstitial failed to load: empty ad unit id");
        }
    }

    /** Shows the loaded ad once over the whole window; a tap on it closes it. */
    public void showAd() {
        if (!ready) {
            Logger.warn("Interstitial is not loaded");
            return;
        }
        ready = false;
        final ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
        TextView view = PlaceholderAd.view(activity, "Ad", Color.rgb(0x30, 0x3F, 0x9F), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.removeView(v);
                Logger.debug("Interstitial closed: " + adUnitId);
            }
        });
        view.setTextSize(32);
        window.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Logger.debug("Interstitial shown: " + adUnitId);
    }
}
