// Stand-in for the Belbelix SDK's Facebook Audience Network config: ids, adapter builder names and args from the server's "placementId".
package com.belbelix.sdk.mediation.facebook;

import android.content.Context;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.MediationConfig;

import java.util.Collections;
import java.util.List;

public class FacebookMediation implements MediationConfig {

    private static final String FACEBOOK = "facebook";

    @Override
    public List<String> names() {
        return Collections.singletonList(FACEBOOK);
    }

    @Override
    public String name() {
        return FACEBOOK;
    }

    @Override
    public boolean available() {
        return true;
    }

    @Override
    public String getBannerAdapterBuilder() {
        return "com.belbelix.sdk.banner.mediation.facebook.FacebookBannerMediationAdapterBuilder";
    }

    @Override
    public String getInterstitialAdapterBuilder() {
        return "com.belbelix.sdk.interstitial.mediation.facebook.FacebookInterstitialMediationAdapterBuilder";
    }

    @Override
    public String getNativeAdapterBuilder() {
        return "com.belbelix.sdk.nativead.mediation.facebook.FacebookNativeMediationAdapterBuilder";
    }

    @Override
    public String getVideoAdapterBuilder() {
        return null;
    }

    public Args buildArgs(AdRequestData adRequestData, Context context) {
        return new Args(adRequestData.serverParameters.get("placementId"));
    }
}
