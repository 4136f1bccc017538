/*
 * Variant of the AdMob configuration that keeps the inherited argument building but answers to its
 * own three names. Banner, interstitial and native requests go to separate DoubleClickAdx adapter
 * builder classes, and video stays unsupported.
 */
package com.belbelix.sdk.mediation.admob;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public class DoubleClickAdxMediation extends AdMobMediation {

    @NonNull
    private static final String DOUBLE_CLICK_ADX = "doubleclick-adx";

    /**
     * APP_INSTALL and CONTENT_ADS are public and also returned by names(), and their suffixes
     * separate app-install native ads from content native ads.
     */
    @NonNull
    public static final String APP_INSTALL = "doubleclick-adx_ntv_app_inst";

    @NonNull
    public static final String CONTENT_ADS = "doubleclick-adx_ntv_cont_ads";

    public DoubleClickAdxMediation() {
        super();
    }

    public DoubleClickAdxMediation(@NonNull Args.LocalArgs localArgs) {
        // This constructor is public, unlike the parent's. The inherited newBuilder() still builds
        // a plain AdMobMediation, not this subclass.
        super(localArgs);
    }

    @NonNull
    @Override
    public String name() {
        return DOUBLE_CLICK_ADX;
    }

    @Override
    @NonNull
    public List<String> names() {
        // This list replaces the parent's entirely, so none of the admob names are claimed here.
        return Arrays.asList(
                DOUBLE_CLICK_ADX,
                APP_INSTALL,
                CONTENT_ADS
        );
    }

    @Override
    public boolean available() {
        // Same API 14 threshold as the parent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    @Nullable
    public String getBannerAdapterBuilder() {
        return "com.belbelix.sdk.banner.mediation.admob.DoubleClickAdxBannerMediationAdapterBuilder";
    }

    @Override
    @Nullable
    public String getInterstitialAdapterBuilder() {
        return "com.belbelix.sdk.interstitial.mediation.admob.DoubleClickAdxInterstitialMediationAdapterBuilder";
    }

    @Override
    @Nullable
    public String getNativeAdapterBuilder() {
        return "com.belbelix.sdk.nativead.mediation.admob.DoubleClickAdxNativeMediationAdapterBuilder";
    }

    @Override
    @Nullable
    public String getVideoAdapterBuilder() {
        return null;
    }
}
