// Stand-in for the Belbelix SDK's listener shared by banner, interstitial and native mediation adapters.
package com.belbelix.sdk.mediation;

public interface MediationListener {

    void onStartLoad();

    void onBannerLoaded();

    void onFailedToLoad(AdapterStatus status);

    void onBannerShow();

    void onBannerClicked();

    void onBannerClose();
}
