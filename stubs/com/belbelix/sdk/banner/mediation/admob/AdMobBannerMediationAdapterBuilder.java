// Stand-in for the Belbelix SDK's AdMob banner builder: AdMob args from the config, the banner size from the request.
package com.belbelix.sdk.banner.mediation.admob;

import android.app.Activity;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationAdapterBuilder;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.AdMobMediation;

public class AdMobBannerMediationAdapterBuilder implements BannerMediationAdapterBuilder {

    @Override
    public BannerMediationAdapter build(Activity activity, ViewGroup container, MediationConfig config,
                                        AdRequestData adRequestData, BannerMediationListener listener,
                                        MediationLogger logger) throws InvalidConfigurationException {
        return new AdMobBannerAdapter(((AdMobMediation) config).buildArgs(adRequestData, activity),
                adRequestData.bannerSize, container, listener, logger);
    }
}
