/*
 * Turns a mediation request into an AdMob native adapter. The config is cast to AdMobMediation,
 * which builds the Args, and the ad network id picks the ad format. The three content ids give a
 * ContentAdapter and the three app-install ids give an AppInstallAdapter, all built from the same
 * Args.
 */
package com.belbelix.sdk.nativead.mediation.admob;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.AdMobMediation;
import com.belbelix.sdk.mediation.admob.Args;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapterBuilder;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;

public class AdMobNativeMediationAdapterBuilder implements NativeMediationAdapterBuilder {
    @NonNull
    @UiThread
    @Override
    public NativeMediationAdapter build(@NonNull Context context,
                                        @NonNull String adNetworkId,
                                        @NonNull MediationConfig config,
                                        @NonNull AdRequestData adRequestData,
                                        boolean videoAllowed,
                                        @NonNull NativeMediationListener mediationListener,
                                        @NonNull MediationLogger mediationLogger) throws InvalidConfigurationException {
        // The cast throws ClassCastException when config is not an AdMobMediation, and buildArgs
        // runs even for an id that is then rejected.
        final Args args = ((AdMobMediation) config).buildArgs(adRequestData, context);
        // A switch on a String compares with equals, so a null id would throw
        // NullPointerException.
        switch (adNetworkId) {
            case "admob_ntv_cont_ads":
            case "admob_ntv_cont_ads_p1":
            case "admob_ntv_cont_ads_p2":
                return new ContentAdapter(args, context, mediationListener, mediationLogger);
            case "admob_ntv_app_inst":
            case "admob_ntv_app_inst_p1":
            case "admob_ntv_app_inst_p2":
                return new AppInstallAdapter(args, context, mediationListener, mediationLogger);
            // Any other id, for example "admob_ntv_cont_ads_p3", ends in
            // InvalidConfigurationException naming that id.
            default:
                throw new InvalidConfigurationException("[" + adNetworkId + "] not supported on [admob]");
        }
    }
}
