// Stand-in for the Belbelix SDK's banner builder contract: builds one network's banner adapter into a container.
package com.belbelix.sdk.banner.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.belbelix.sdk.mediation.AdRequestData;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationConfig;
import com.belbelix.sdk.mediation.MediationLogger;

public interface BannerMediationAdapterBuilder {

    BannerMediationAdapter build(Activity activity, ViewGroup container, MediationConfig config,
                                 AdRequestData adRequestData, BannerMediationListener listener,
                                 MediationLogger logger) throws InvalidConfigurationException;
}
