// Stand-in for the Belbelix SDK's Chartboost config (interstitial only): ids, builder name and args.
package com.belbelix.sdk.mediation.chartboost;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChartboostMediation implements MediationConfig {

    private static final String CHARTBOOST = "chartboost";

    @Override
    public List<String> names() {
        return Collections.singletonList(CHARTBOOST);
    }

    @Override
    public String name() {
        return CHARTBOOST;
    }

    @Override
    public boolean available() {
        return true;
    }

    @Override
    public String getBannerAdapterBuilder() {
        return null;
    }

    @Override
    public String getInterstitialAdapterBuilder() {
        return "com.belbelix.sdk.interstitial.mediation.chartboost.ChartboostInterstitialMediationAdapterBuilder";
    }

    @Override
    public String getNativeAdapterBuilder() {
        return null;
    }

    @Override
    public String getVideoAdapterBuilder() {
        return null;
    }

    /** Chartboost starts once per app id and signature, so both must be given; the location may be empty. */
    public Args buildArgs(AdRequestData adRequestData) throws InvalidConfigurationException {
        final Map<String, String> parameters = adRequestData.serverParameters;
        final String appId = parameters.get("appId");
        final String appSignature = parameters.get("appSignature");
        if (appId == null || appSignature == null) {
            throw new InvalidConfigurationException("[Chartboost] appId and appSignature are required");
        }
        final String location = parameters.get("location");
        return new Args(appId, appSignature, location == null ? "" : location);
    }
}
