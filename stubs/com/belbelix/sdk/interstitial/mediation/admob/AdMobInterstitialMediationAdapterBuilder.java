// Stand-in for the Belbelix SDK's AdMob interstitial builder.
package com.belbelix.sdk.interstitial.mediation.admob;

import android.app.Activity;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapterBuilder;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.AdMobMediation;

public class AdMobInterstitialMediationAdapterBuilder implements InterstitialMediationAdapterBuilder {

    @Override
    public InterstitialMediationAdapter build(Activity activity, MediationConfig config, AdRequestData adRequestData,
                                              InterstitialMediationListener listener, MediationLogger logger)
            throws InvalidConfigurationException {
        return new AdMobInterstitialAdapter(((AdMobMediation) config).buildArgs(adRequestData, activity),
                activity, listener, logger);
    }
}
