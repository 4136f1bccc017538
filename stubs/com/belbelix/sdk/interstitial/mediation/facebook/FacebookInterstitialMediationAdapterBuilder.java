// Stand-in for the Belbelix SDK's Facebook interstitial builder.
package com.belbelix.sdk.interstitial.mediation.facebook;

import android.app.Activity;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapterBuilder;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.facebook.FacebookMediation;

public class FacebookInterstitialMediationAdapterBuilder implements InterstitialMediationAdapterBuilder {

    @Override
    public InterstitialMediationAdapter build(Activity activity, MediationConfig config, AdRequestData adRequestData,
                                              InterstitialMediationListener listener, MediationLogger logger)
            throws InvalidConfigurationException {
        return new FacebookInterstitialAdapter(activity,
                ((FacebookMediation) config).buildArgs(adRequestData, activity), listener, logger);
    }
}
