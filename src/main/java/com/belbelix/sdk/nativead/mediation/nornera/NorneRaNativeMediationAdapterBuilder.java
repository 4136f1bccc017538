/*
 * Builds the NorneRa native adapter. It casts the config to NorneRaMediation, derives Args from
 * the request data, runs the mediation's initialisation with those args, and only then constructs
 * the adapter. The video flag and network id are not passed on.
 */
package com.belbelix.sdk.nativead.mediation.nornera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.nornera.Args;
import com.belbelix.sdk.mediation.nornera.NorneRaMediation;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapterBuilder;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;

public class NorneRaNativeMediationAdapterBuilder implements NativeMediationAdapterBuilder {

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

        // Any config other than NorneRaMediation makes this cast throw ClassCastException.
        final NorneRaMediation mediation = (NorneRaMediation) mediationConfig;
        // Unlike the Facebook builder, the args here are built from the request data alone,
        // without the context.
        final Args args = mediation.buildArgs(adRequestData);
        // The initialisation runs on every build, before the adapter exists; args.buildAdRequest
        // is called later, inside the adapter's constructor.
        NorneRaMediation.inLocoInitialisation(context, args, mediationLogger);

        // The adapter's convenience constructor creates its own loader, tracker manager, latency
        // builder and AdRequest.
        return new NorneRaNativeAdAdapter(context, args, mediationListener, mediationLogger);
    }
}
