// Stand-in for the NorneRa ads SDK's AdViewListener: banner callbacks a caller overrides.
package com.nornera.android.ads;

public abstract class AdViewListener {

    public void onAdViewReady(AdView adView) {
    }

    public void onAdError(AdView adView, AdError error) {
    }

    public void onAdLeftApplication(AdView adView) {
    }
}
