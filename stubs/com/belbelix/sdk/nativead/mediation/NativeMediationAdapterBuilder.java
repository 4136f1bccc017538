// Stand-in for the belbelix SDK's native builder contract: one per network, named by the network's config.
package com.belbelix.sdk.nativead.mediation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;

public interface NativeMediationAdapterBuilder {

    @NonNull
    NativeMediationAdapter build(@NonNull Context context, @NonNull String adNetworkId,
                                 @NonNull MediationConfig config, @NonNull AdRequestData adRequestData,
                                 boolean videoAllowed, @NonNull NativeMediationListener listener,
                                 @NonNull MediationLogger logger) throws InvalidConfigurationException;
}
