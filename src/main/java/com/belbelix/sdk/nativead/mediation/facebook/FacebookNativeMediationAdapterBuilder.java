/*
 * Creates the Facebook native adapter: it casts the mediation config to FacebookMediation, builds
 * Args from the request data and context, and passes them, with the video flag, listener and
 * logger, to the adapter's constructor.
 */
package com.belbelix.sdk.nativead.mediation.facebook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.facebook.Args;
import com.belbelix.sdk.mediation.facebook.FacebookMediation;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapterBuilder;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;

public class FacebookNativeMediationAdapterBuilder implements NativeMediationAdapterBuilder {

    @NonNull
    @Override
    @UiThread
    public NativeMediationAdapter build(@NonNull Context context,
                                        @NonNull String adNetworkId,
                                        @NonNull MediationConfig mediationConfig,
                                        @NonNull AdRequestData adRequestData,
                                        boolean videoAllowed,
                                        @NonNull NativeMediationListener mediationListener,
                                        @NonNull MediationLogger mediationLogger)
        throws InvalidConfigurationException {
        // A config of any other type makes this cast throw ClassCastException.
        final FacebookMediation mediation = (FacebookMediation) mediationConfig;
        // The Args built here carry the placementId that the adapter uses to create its NativeAd.
        final Args args = mediation.buildArgs(adRequestData, context);
        return new FacebookNativeAdAdapter(args, context, videoAllowed, mediationListener,
            mediationLogger);
    }
}
