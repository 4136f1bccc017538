// Stand-in for the Belbelix SDK's MoPub interstitial builder.
package com.belbelix.sdk.interstitial.mediation.mopub;

import android.app.Activity;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapterBuilder;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.mopub.Args;

public class MopubInterstitialMediationAdapterBuilder implements InterstitialMediationAdapterBuilder {

    @Override
    public InterstitialMediationAdapter build(Activity activity, MediationConfig config, AdRequestData adRequestData,
                                              InterstitialMediationListener listener, MediationLogger logger)
            throws InvalidConfigurationException {
        return new MoPubInterstitialMediationAdapter(new Args.Builder(adRequestData.serverParameters).build(),
                activity, listener);
    }
}
