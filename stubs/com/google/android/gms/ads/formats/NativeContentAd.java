// Stand-in for Google Mobile Ads' NativeContentAd: a placeholder content ad (logo, image, texts).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(AdListener adListener, CharSequence headline, String logoUrl, Drawable logo,
                           String imageUrl, Drawable image) {
        super(adListener, headline, logoUrl, logo, imageUrl, image);
    }

    public Image getLogo() {
        return icon;
    }
}
