// Stand-in for the Belbelix SDK's Chartboost interstitial builder.
package com.belbelix.sdk.interstitial.mediation.chartboost;

import android.app.Activity;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapterBuilder;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.chartboost.ChartboostMediation;

public class ChartboostInterstitialMediationAdapterBuilder implements InterstitialMediationAdapterBuilder {

    @Override
    public InterstitialMediationAdapter build(Activity activity, MediationConfig config, AdRequestData adRequestData,
                                              InterstitialMediationListener listener, MediationLogger logger)
            throws InvalidConfigurationException {
        return new ChartboostInterstitialAdapter(activity, ((ChartboostMediation) config).buildArgs(adRequestData),
                listener, logger);
    }
}
