// Stand-in for the Belbelix SDK's NorneRa interstitial builder: starts the network, then builds the interstitial.
package com.belbelix.sdk.interstitial.mediation.nornera;

import android.app.Activity;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapterBuilder;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.nornera.Args;
import com.belbelix.sdk.mediation.nornera.NorneRaMediation;

public class NorneRaInterstitialMediationAdapterBuilder implements InterstitialMediationAdapterBuilder {

    @Override
    public InterstitialMediationAdapter build(Activity activity, MediationConfig config, AdRequestData adRequestData,
                                              InterstitialMediationListener listener, MediationLogger logger)
            throws InvalidConfigurationException {
        final Args args = ((NorneRaMediation) config).buildArgs(adRequestData);
        NorneRaMediation.inLocoInitialisation(activity, args, logger);
        return new NorneRaInterstitialAdapter(activity, args, listener, logger);
    }
}
