/*
 * Keeps the mediation configs that support banners and builds banner adapters from them by name. A
 * static initializer tries each hard-coded class name through MediationAdapterRegistry.create,
 * skips any that throw, and adds each created config both to the local set and to
 * MediationAdapterRegistry. getAvailableNames lists the configs that report themselves available.
 * createBannerAdapter looks a config up by name, creates the banner builder class it names and
 * hands construction to that builder.
 */
package com.belbelix.sdk.banner.mediation;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.ViewGroup;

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

/**
 * Registry for simplified creation of {@link BannerMediationAdapter} instances.
 */
public final class BannerMediationRegistry {

    /**
     * An entry whose creation throws is skipped by the static block below, so fewer configs than
     * names may end up registered.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    private static final List<String> adapterClassNames = Collections.unmodifiableList(Arrays.asList(
            "com.belbelix.sdk.mediation.admob.AdMobMediation",
            "com.belbelix.sdk.mediation.admob.DoubleClickAdxMediation",
            "com.belbelix.sdk.mediation.baidu.BaiduMediation",
            "com.belbelix.sdk.mediation.facebook.FacebookMediation",
            "com.belbelix.sdk.mediation.nornera.NorneRaMediation",
            "com.belbelix.sdk.mediation.mopub.MopubMediation"
    ));


    @NonNull
    private static final Set<MediationConfig> configs;

    static {
        // Initial capacity matches the six candidate names.
        configs = new HashSet<>(6);
        for (String adapterClassName : adapterClassNames) {
            final MediationConfig config;
            try {
                config = MediationAdapterRegistry
                        .create(adapterClassName, MediationConfig.class);
            } catch (Exception e) {
                //ignore any possible exceptions
                continue;
            }
            // Reached only when create returned without throwing; the config is also registered
            // globally so createBannerAdapter can find it by name.
            configs.add(config);
            MediationAdapterRegistry.add(config);
        }
    }

    @NonNull
    public static Set<String> getAvailableNames() {
        // Availability is asked again on every call, and the names are gathered into a fresh set
        // wrapped read-only so callers cannot change it.
        final Set<String> availableNames = new HashSet<>(configs.size());

        for (MediationConfig adapterConfig : configs) {
            if (adapterConfig != null && adapterConfig.available()) {
                availableNames.add(adapterConfig.name());
            }
        }
        return Collections.unmodifiableSet(availableNames);
    }

    @UiThread
    @NonNull
    public static BannerMediationAdapter createBannerAdapter(@NonNull String adapterName,
                                                             @NonNull Activity activity,
                                                             @NonNull ViewGroup container,
                                                             @NonNull AdRequestData adRequestData,
                                                             @NonNull BannerMediationListener bannerMediationListener,
                                                             @NonNull MediationLogger logger)
            throws InvalidConfigurationException {

        // Lookup goes through the shared MediationAdapterRegistry, where the static block has
        // registered each config it created.
        final MediationConfig config = MediationAdapterRegistry.get(adapterName);
        final String builderClassName = config.getBannerAdapterBuilder();

        final BannerMediationAdapterBuilder builder;
        // An unavailable config and one whose getBannerAdapterBuilder returns null or an empty
        // string are rejected with the same message before any builder is created.
        if (!config.available() || TextUtils.isEmpty(builderClassName)) {
            throw new InvalidConfigurationException(
                    "[BannerAd] not supported on [" + adapterName + "]");
        }

        // Any failure to create the builder is turned into the same InvalidConfigurationException,
        // so callers handle a single exception type.
        try {
            builder = MediationAdapterRegistry
                    .create(builderClassName, BannerMediationAdapterBuilder.class);
        } catch (Exception e) {
            throw new InvalidConfigurationException(
                    "[BannerAd] not supported on [" + adapterName + "]");
        }


        // The builder also gets the config; anything build throws propagates to the caller.
        return builder.build(
                activity,
                container,
                config,
                adRequestData,
                bannerMediationListener,
                logger);
    }
}
