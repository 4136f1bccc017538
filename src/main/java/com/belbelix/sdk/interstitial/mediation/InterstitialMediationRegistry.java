/*
 * Builds, once when the class is first initialized, the set of mediation configurations for a
 * fixed list of adapter class names, registering each one that can be created with the shared
 * MediationAdapterRegistry and dropping those that fail. getAvailableNetworks reports the names of
 * the locally registered configs whose available() is true at call time. createAdapter looks a
 * config up by network id in the shared registry, creates that config's interstitial builder by
 * class name, and hands construction of the adapter to the builder. Because registration runs in
 * the static initializer, the first call to either method fills the shared registry before it is
 * used.
 */
package com.belbelix.sdk.interstitial.mediation;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationAdapterRegistry;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InterstitialMediationRegistry {

    /**
     * The list sets the order in which registration is tried; a name whose class cannot be created
     * is skipped by the static block, so networks left out of the build do not stop the others
     * from loading.
     */
    @NonNull
    private static final List<String> ADAPTER_CLASS_NAMES = Collections.unmodifiableList(Arrays.asList(
            "com.belbelix.sdk.mediation.admob.AdMobMediation",
            "com.belbelix.sdk.mediation.applovin.ApplovinMediation",
            "com.belbelix.sdk.mediation.baidu.BaiduMediation",
            "com.belbelix.sdk.mediation.chartboost.ChartboostMediation",
            "com.belbelix.sdk.mediation.admob.DoubleClickAdxMediation",
            "com.belbelix.sdk.mediation.facebook.FacebookMediation",
            "com.belbelix.sdk.mediation.nornera.NorneRaMediation",
            "com.belbelix.sdk.mediation.mopub.MopubMediation",
            "com.belbelix.sdk.mediation.nativex.NativeXMediation"
    ));

    /**
     * Sized to the number of names, so it never holds more than that; it keeps only this class's
     * configs, which lets getAvailableNetworks report only these networks.
     */
    @NonNull
    private static final Set<MediationConfig> REGISTERED_CONFIGS = new HashSet<>(ADAPTER_CLASS_NAMES.size());

    static {
        for (String adapterClassName : ADAPTER_CLASS_NAMES) {
            final MediationConfig config;
            try {
                config = MediationAdapterRegistry.create(adapterClassName, MediationConfig.class);
            } catch (Exception e) {
                // skip adapters whose classes are missing or cannot be created
                continue;
            }

            // Each created config is kept both here and in the shared registry, which is where
            // createAdapter later finds it by network id.
            REGISTERED_CONFIGS.add(config);
            MediationAdapterRegistry.add(config);
        }
    }

    @NonNull
    public static Set<String> getAvailableNetworks() {
        // A new set is built on every call, so a network whose available() changes between calls
        // is reported accordingly.
        final Set<String> availableNames = new HashSet<>(REGISTERED_CONFIGS.size());

        for (MediationConfig config : REGISTERED_CONFIGS) {
            // Configs that report unavailable are left out, so the result can be smaller than the
            // set of registered configs.
            if (config != null && config.available()) {
                availableNames.add(config.name());
            }
        }

        return Collections.unmodifiableSet(availableNames);
    }


    @NonNull
    @UiThread
    public static InterstitialMediationAdapter createAdapter(@NonNull final String adNetworkId,
                                                             @NonNull final Activity activity,
                                                             @NonNull final AdRequestData adRequestData,
                                                             @NonNull final InterstitialMediationListener listener,
                                                             @NonNull final MediationLogger logger)
            throws InvalidConfigurationException {

        final MediationConfig config = MediationAdapterRegistry.get(adNetworkId);
        final String builderClassName = config.getInterstitialAdapterBuilder();

        final InterstitialMediationAdapterBuilder builder;
        // An unavailable network and a config without an interstitial builder class both give the
        // same exception, so callers cannot tell the two cases apart.
        if (!config.available() || TextUtils.isEmpty(builderClassName)) {
            throw new InvalidConfigurationException("[InterstitialAd] not supported on [" + adNetworkId + "]");
        } else {
            try {
                builder = MediationAdapterRegistry.create(builderClassName, InterstitialMediationAdapterBuilder.class);
            } catch (Exception e) {
                // Any failure to create the builder is turned into InvalidConfigurationException,
                // so callers handle a single checked type.
                throw new InvalidConfigurationException("[InterstitialAd] not supported on [" + adNetworkId + "]");
            }
        }

        return builder.build(activity, config, adRequestData, listener, logger);
    }
}
