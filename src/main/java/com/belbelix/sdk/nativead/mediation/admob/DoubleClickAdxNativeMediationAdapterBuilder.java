/*
 * Creates native adapters for DoubleClick AdX mediation using the same ContentAdapter and
 * AppInstallAdapter classes as AdMob. Only the config type that builds the Args and the accepted
 * ids differ, with one id mapping to each format.
 */
package com.belbelix.sdk.nativead.mediation.admob;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.Args;
import com.belbelix.sdk.mediation.admob.DoubleClickAdxMediation;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapterBuilder;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;

public class DoubleClickAdxNativeMediationAdapterBuilder implements NativeMediationAdapterBuilder {
    @NonNull
    @Override
    public NativeMediationAdapter build(@NonNull Context context,
                                        @NonNull String adNetworkId,
                                        @NonNull MediationConfig config,
                                        @NonNull AdRequestData adRequestData,
                                        boolean videoAllowed,
                                        @NonNull NativeMediationListener mediationListener,
                                        @NonNull MediationLogger mediationLogger) throws InvalidConfigurationException {
        // Throws ClassCastException if config is not a DoubleClickAdxMediation, and the Args are
        // built before the id is checked.
        final Args args = ((DoubleClickAdxMediation) config).buildArgs(adRequestData, context);
        // Only exact ids match. For example, "doubleclick-adx_ntv_cont_ads_p1" is not accepted
        // here, although the AdMob builder accepts "_p1" forms of its own ids.
        switch (adNetworkId) {
            case "doubleclick-adx_ntv_cont_ads":
                return new ContentAdapter(args, context, mediationListener, mediationLogger);
            case "doubleclick-adx_ntv_app_inst":
                return new AppInstallAdapter(args, context, mediationListener, mediationLogger);
            // Unknown ids throw InvalidConfigurationException with the id in the message.
            default:
                throw new InvalidConfigurationException("[" + adNetworkId + "] not supported on [admob]");
        }
    }
}
