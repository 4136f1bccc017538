/*
 * Decides whether an existing BannerAd can be reused for a request made with a given context,
 * container and banner size. isValid casts the ad to BannerAd, and matchesAd compares all three by
 * reference, logging a warning and rejecting on the first mismatch.
 */
package com.belbelix.sdk.banner.validators;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.BannerAd;
import com.belbelix.sdk.base.Ad;
import com.belbelix.sdk.base.validators.AdSourceValidator;
import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.mediation.BannerSize;

public class BannerAdValidator implements AdSourceValidator<BannerAd> {

    @NonNull
    private final Context context;
    @NonNull
    private final ViewGroup container;
    @NonNull
    private final BannerSize bannerSize;

    public BannerAdValidator(@NonNull Context context,
                             @NonNull ViewGroup container,
                             @NonNull BannerSize bannerSize) {
        this.context = context;
        this.container = container;
        this.bannerSize = bannerSize;
    }

    @Override
    public boolean isValid(@NonNull Ad ad) {
        // The cast expects a BannerAd; any other Ad type throws ClassCastException.
        return matchesAd((BannerAd) ad);
    }

    public boolean matchesAd(@NonNull BannerAd bannerAd) {
        // Comparison is by reference, so an equal but distinct context or container still fails.
        if (bannerAd.getContext() != context) {
            Logger.warn("Ad is already initialized for different context. Possible memory leak may occur.");
            return false;
        }

        if (bannerAd.getBannerSize() != bannerSize) {
            Logger.warn("Ad is already initialized with different BannerSize.");
            return false;
        }

        if (bannerAd.getContainerView() != container) {
            Logger.warn("Ad is already initialized with different ViewGroup.");
            return false;
        }

        return true;
    }
}
