/*
 * Builds the MoPub native adapter from the ad request's server parameters, and always returns a
 * StaticMopubNativeAdapter. When the logger is in debug mode, it first turns MoPub's SDK logging
 * up to the most verbose level.
 */
package com.belbelix.sdk.nativead.mediation.mopub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.mopub.Args;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapterBuilder;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.mopub.common.logging.MoPubLog;

import java.util.logging.Level;

/** MoPub implementation of {@link NativeMediationAdapterBuilder} */
@SuppressWarnings("WeakerAccess")
public class MopubNativeMediationAdapterBuilder implements NativeMediationAdapterBuilder {

    @NonNull
    @Override
    @UiThread
    public NativeMediationAdapter build(@NonNull Context context,
                                        @NonNull String adNetworkId,
                                        @NonNull MediationConfig networkConfig,
                                        @NonNull AdRequestData adRequestData,
                                        boolean videoAllowed,
                                        @NonNull NativeMediationListener mediationListener,
                                        @NonNull MediationLogger logger)
            throws InvalidConfigurationException {

        // In debug mode MoPub logs at Level.ALL. Outside debug mode the level is left as it was,
        // not reset.
        if(logger.isDebugMode()) {
            MoPubLog.setSdkHandlerLevel(Level.ALL);
        }

        // Args is built from the server parameters, and its adUnitId becomes the MoPub ad unit in
        // the adapter's constructor.
        final Args args = new Args.Builder(adRequestData.serverParameters)
                .build();

        return new StaticMopubNativeAdapter(args, context, mediationListener, logger);
    }
}
