// Stand-in for the Belbelix SDK's MoPub config: ids and adapter builder names.
package com.belbelix.sdk.mediation.mopub;

import com.belbelix.sdk.mediation.MediationConfig;

import java.util.Collections;
import java.util.List;

public class MopubMediation implements MediationConfig {

    private static final String MOPUB = "mopub";

    @Override
    public List<String> names() {
        return Collections.singletonList(MOPUB);
    }

    @Override
    public String name() {
        return MOPUB;
    }

    @Override
    public boolean available() {
        return true;
    }

    @Override
    public String getBannerAdapterBuilder() {
        return "com.belbelix.sdk.banner.mediation.mopub.MopubBannerMediationAdapterBuilder";
    }

    @Override
    public String getInterstitialAdapterBuilder() {
        return "com.belbelix.sdk.interstitial.mediation.mopub.MopubInterstitialMediationAdapterBuilder";
    }

    @Override
    public String getNativeAdapterBuilder() {
        return "com.belbelix.sdk.nativead.mediation.mopub.MopubNativeMediationAdapterBuilder";
    }

    @Override
    public String getVideoAdapterBuilder() {
        return null;
    }
}
