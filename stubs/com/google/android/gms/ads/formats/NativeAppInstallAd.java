// Stand-in for Google Mobile Ads' NativeAppInstallAd: a placeholder app-install ad (icon, image, texts, no rating).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(AdListener adListener, CharSequence headline, String iconUrl, Drawable icon,
                              String imageUrl, Drawable image) {
        super(adListener, headline, iconUrl, icon, imageUrl, image);
    }

    public Image getIcon() {
        return icon;
    }

    /** The placeholder ad carries no store rating. */
    public Double getStarRating() {
        return null;
    }
}
