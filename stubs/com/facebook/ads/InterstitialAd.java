// Stand-in for Facebook Audience Network's InterstitialAd: a non-empty placement loads; show() opens a full-screen solid dialog with a word.
package com.facebook.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import placeholder.PlaceholderAd;

public class InterstitialAd extends PlacementAd<InterstitialAdListener> {

    private final Context context;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
        this.context = context;
    }

    /** Shows the loaded ad once: displayed and impression now, a click on tap, dismissed on close. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        View placeholder = PlaceholderAd.view(context, "Sponsored", Color.rgb(66, 103, 178), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(InterstitialAd.this);
                }
            }
        });
        PlaceholderAd.show(context, placeholder, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
            adListener.onLoggingImpression(this);
        }
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
