// Stand-in for the Belbelix SDK's DoubleClick Ad Exchange interstitial builder: the AdMob interstitial under the DoubleClick config.
package com.belbelix.sdk.interstitial.mediation.admob;

public class DoubleClickAdxInterstitialMediationAdapterBuilder extends AdMobInterstitialMediationAdapterBuilder {
}
