// Stand-in for the Belbelix SDK's interstitial mediation listener: the shared events plus the server ad's tracked show and click.
package com.belbelix.sdk.interstitial.mediation;

import com.belbelix.sdk.mediation.MediationListener;

import java.util.List;

public interface InterstitialMediationListener extends MediationListener {

    void onBannerShow(List<String> impressionUrls);

    void onBannerClicked(List<String> clickUrls, List<String> impressionUrls);
}
