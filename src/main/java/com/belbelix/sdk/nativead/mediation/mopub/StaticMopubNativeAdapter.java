/*
 * Handles MoPub's StaticNativeAd. It reads the ad's fields through simple getters and, as MoPub's
 * renderer, draws the already-loaded AdData into a NativeAdView. Loading, callbacks and
 * invalidation come from BaseMopubNativeAdapter.
 */
package com.belbelix.sdk.nativead.mediation.mopub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.mopub.Args;
import com.belbelix.sdk.nativead.NativeAdView;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.StaticNativeAd;

/**
 * MoPub implementation of {@link com.belbelix.sdk.nativead.mediation.NativeMediationAdapter} that operates with {@link StaticNativeAd}s
 * This implementation allows the rendering of third party views into {@link NativeAdView}
 */
class StaticMopubNativeAdapter extends BaseMopubNativeAdapter {


    StaticMopubNativeAdapter(@NonNull Args args,
                             @NonNull Context context,
                             @NonNull NativeMediationListener mediationListener,
                             @NonNull MediationLogger logger) {
        super(args, context, mediationListener, logger);
    }

    @NonNull
    @Override
    protected NativeAdContent createAdContent(@NonNull BaseNativeAd ad) {
        // The cast throws ClassCastException if MoPub delivers an ad that is not a StaticNativeAd.
        return new StaticNativeAdContent((StaticNativeAd) ad);
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        // MoPub calls this to decide whether this renderer can handle a given ad.
        return nativeAd instanceof StaticNativeAd;
    }

    @Override
    public void renderAdView(@NonNull View view,
                             @NonNull BaseNativeAd ad) {
        // The ad argument is not used. Rendering draws the stored adData, whose images are already
        // loaded, and it requires the view to be a NativeAdView.
        if (view instanceof NativeAdView && adData != null) {
            final NativeAdView adView = (NativeAdView) view;
            adView.renderAdData(adData.coreAdData);
        } else {
            logger.error("[MoPub] nativeAd does not available for showing");
        }
    }

    @Override
    public int getUniqueId() {
        // Renderer id of this adapter
        return 7;
    }

    /**
     * Each getter maps straight to one StaticNativeAd accessor, with no conversion or defaults.
     */
    private static final class StaticNativeAdContent implements NativeAdContent {

        @NonNull
        private final StaticNativeAd nativeAd;

        private StaticNativeAdContent(@NonNull StaticNativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        @Nullable
        @Override
        public String getTitle() {
            return nativeAd.getTitle();
        }

        @Nullable
        @Override
        public String getText() {
            return nativeAd.getText();
        }

        @Nullable
        @Override
        public String getCallToAction() {
            return nativeAd.getCallToAction();
        }

        @Nullable
        @Override
        public String getIconUrl() {
            return nativeAd.getIconImageUrl();
        }

        @Nullable
        @Override
        public String getImageUrl() {
            return nativeAd.getMainImageUrl();
        }

        @Nullable
        @Override
        public Double getStarRating() {
            // A null result means the ad has no rating.
            return nativeAd.getStarRating();
        }

        @Nullable
        @Override
        public String getPrivacyIconUrl() {
            return nativeAd.getPrivacyInformationIconImageUrl();
        }

        @Nullable
        @Override
        public String getClickUrl() {
            // The click URL is the privacy information click-through, which onNativeLoad attaches
            // to the ad-choice entry along with the privacy icon.
            return nativeAd.getPrivacyInformationIconClickThroughUrl();
        }
    }
}
