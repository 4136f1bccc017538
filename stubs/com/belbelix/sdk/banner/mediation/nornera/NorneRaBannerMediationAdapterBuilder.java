// Stand-in for the Belbelix SDK's NorneRa banner builder: starts the network, then builds the banner.
package com.belbelix.sdk.banner.mediation.nornera;

import android.app.Activity;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationAdapterBuilder;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.nornera.Args;
import com.belbelix.sdk.mediation.nornera.NorneRaMediation;

public class NorneRaBannerMediationAdapterBuilder implements BannerMediationAdapterBuilder {

    @Override
    public BannerMediationAdapter build(Activity activity, ViewGroup container, MediationConfig config,
                                        AdRequestData adRequestData, BannerMediationListener listener,
                                        MediationLogger logger) throws InvalidConfigurationException {
        final Args args = ((NorneRaMediation) config).buildArgs(adRequestData);
        NorneRaMediation.inLocoInitialisation(activity, args, logger);
        return new NorneRaBannerAdapter(container, adRequestData.bannerSize, args, listener, logger);
    }
}
