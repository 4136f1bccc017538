// Stand-in for the Belbelix SDK's NorneRa config: ids, adapter builder names, args and the network's start-up.
package com.belbelix.sdk.mediation.nornera;

import android.content.Context;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;

import java.util.Collections;
import java.util.List;

public class NorneRaMediation implements MediationConfig {

    private static final String NORNERA = "nornera";

    @Override
    public List<String> names() {
        return Collections.singletonList(NORNERA);
    }

    @Override
    public String name() {
        return NORNERA;
    }

    @Override
    public boolean available() {
        return true;
    }

    @Override
    public String getBannerAdapterBuilder() {
        return "com.belbelix.sdk.banner.mediation.nornera.NorneRaBannerMediationAdapterBuilder";
    }

    @Override
    public String getInterstitialAdapterBuilder() {
        return "com.belbelix.sdk.interstitial.mediation.nornera.NorneRaInterstitialMediationAdapterBuilder";
    }

    @Override
    public String getNativeAdapterBuilder() {
        return "com.belbelix.sdk.nativead.mediation.nornera.NorneRaNativeMediationAdapterBuilder";
    }

    @Override
    public String getVideoAdapterBuilder() {
        return null;
    }

    public Args buildArgs(AdRequestData adRequestData) {
        return new Args(adRequestData.serverParameters.get("adUnitId"));
    }

    /** The NorneRa stand-in needs no start-up; this only logs which ad unit is about to be used. */
    public static void inLocoInitialisation(Context context, Args args, MediationLogger logger) {
        logger.debug("[NorneRa] ready for ad unit [" + args.adUnitId + "]");
    }
}
