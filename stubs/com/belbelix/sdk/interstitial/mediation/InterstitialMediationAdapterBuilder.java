// Stand-in for the Belbelix SDK's interstitial builder contract: builds one network's interstitial adapter.
package com.belbelix.sdk.interstitial.mediation;

import android.app.Activity;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;

public interface InterstitialMediationAdapterBuilder {

    InterstitialMediationAdapter build(Activity activity, MediationConfig config, AdRequestData adRequestData,
                                       InterstitialMediationListener listener, MediationLogger logger)
            throws InvalidConfigurationException;
}
