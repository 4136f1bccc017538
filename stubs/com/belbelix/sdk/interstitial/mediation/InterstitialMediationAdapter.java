// Stand-in for the Belbelix SDK's interstitial mediation adapter contract: a mediation adapter that shows its loaded ad.
package com.belbelix.sdk.interstitial.mediation;

import com.belbelix.sdk.mediation.MediationAdapter;

public interface InterstitialMediationAdapter extends MediationAdapter {

    void showAd();
}
