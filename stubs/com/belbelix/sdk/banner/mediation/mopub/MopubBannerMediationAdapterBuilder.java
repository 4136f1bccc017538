// Stand-in for the Belbelix SDK's MoPub banner builder.
package com.belbelix.sdk.banner.mediation.mopub;

import android.app.Activity;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationAdapterBuilder;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.mopub.Args;

public class MopubBannerMediationAdapterBuilder implements BannerMediationAdapterBuilder {

    @Override
    public BannerMediationAdapter build(Activity activity, ViewGroup container, MediationConfig config,
                                        AdRequestData adRequestData, BannerMediationListener listener,
                                        MediationLogger logger) throws InvalidConfigurationException {
        return new MoPubBannerAdapter(new Args.Builder(adRequestData.serverParameters).build(), container, listener);
    }
}
