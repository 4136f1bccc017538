// Stand-in for the NorneRa ads SDK's InterstitialAdListener: interstitial callbacks a caller overrides.
package com.nornera.android.ads.interstitial;

import com.nornera.android.ads.AdError;

public abstract class InterstitialAdListener {

    public void onAdReady(InterstitialAd ad) {
    }

    public void onAdError(InterstitialAd ad, AdError error) {
    }

    public void onAdOpened(InterstitialAd ad) {
    }

    public void onAdClosed(InterstitialAd ad) {
    }

    public void onAdLeftApplication(InterstitialAd ad) {
    }
}
