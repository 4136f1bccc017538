/*
 * Wraps a Facebook AdView as a banner mediation adapter. The public constructor maps the requested
 * BannerSize to a Facebook AdSize and builds the view for the placement in the parsed arguments,
 * then registers this adapter as the view's listener. loadAd notifies the superclass and starts
 * the view's load. A successful load puts the view into the container before the superclass hears
 * of it, and impressions arrive through onLoggingImpression rather than registerImpression.
 * invalidateAd detaches, destroys and removes the view and nulls the field, so later loads and
 * callbacks are skipped by the null and identity checks.
 */
package com.belbelix.sdk.banner.mediation.facebook;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.BannerSize;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.facebook.Args;
import com.belbelix.sdk.mediation.facebook.FacebookMediationAdapter;
import com.belbelix.sdk.mediation.facebook.Views;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Facebook implementation of {@link BannerMediationAdapter}.
 */
class FacebookBannerAdapter extends FacebookMediationAdapter<BannerMediationListener> implements BannerMediationAdapter {

    @NonNull
    private final ViewGroup adContainer;
    /**
     * Null once invalidateAd has run; every guard below depends on this.
     */
    @Nullable
    private AdView adView;

    /**
     * Constructor.
     *
     * @param adContainer    ad container
     * @param bannerSize     requested banner size
     * @param args           parsed network arguments
     * @param listener       ad events callback
     * @param mediationLogger logger
     * @throws InvalidConfigurationException if the banner size is not supported
     */
    FacebookBannerAdapter(
            @NonNull final ViewGroup adContainer,
            @NonNull final BannerSize bannerSize,
            @NonNull final Args args,
            @NonNull final BannerMediationListener listener,
            @NonNull final MediationLogger mediationLogger) throws InvalidConfigurationException {

        // createAdView runs before delegating, so an unsupported size throws before any field is
        // set or any listener is registered.
        this(adContainer, createAdView(adContainer.getContext(), args, bannerSize), listener, mediationLogger);
    }

    @VisibleForTesting
    FacebookBannerAdapter(
            @NonNull final ViewGroup adContainer,
            @NonNull final AdView facebookView,
            @NonNull final BannerMediationListener listener,
            @NonNull final MediationLogger mediationLogger) {
        super(listener, mediationLogger);

        this.adContainer = adContainer;
        this.adView = facebookView;

        // Registering the listener here and disabling auto refresh means the view loads only when
        // loadAd is called.
        adView.setAdListener(this);
        adView.disableAutoRefresh();
    }

    @NonNull
    private static AdView createAdView(
            @NonNull final Context context,
            @NonNull final Args args,
            @NonNull final BannerSize bannerSize) throws InvalidConfigurationException {

        return new AdView(context, args.placementId, toAdSize(bannerSize));
    }

    @NonNull
    private static AdSize toAdSize(@NonNull final BannerSize bannerSize) throws InvalidConfigurationException {
        final AdSize adSize;

        // For example, BANNER_SIZE_320x50 becomes BANNER_HEIGHT_50; any size not listed throws
        // InvalidConfigurationException.
        switch (bannerSize) {
            case BANNER_SIZE_728x90:
                adSize = AdSize.BANNER_HEIGHT_90;
                break;
            case BANNER_SIZE_INTERSTITIAL:
                adSize = AdSize.INTERSTITIAL;
                break;
            case BANNER_SIZE_320x50:
                adSize = AdSize.BANNER_HEIGHT_50;
                break;
            default:
                throw new InvalidConfigurationException("Unavailable banner size <" + bannerSize + ">");
        }

        return adSize;
    }

    // ------------ interface: BannerMediationAdapter -------------------

    @UiThread
    @Override
    public void loadAd() {
        // After invalidateAd this does nothing, including the superclass notification.
        if (null != adView) {
            super.loadAd();
            adView.loadAd();
        }
    }

    @UiThread
    @Override
    public void registerImpression() {
        // noop: impressions are reported through onLoggingImpression
    }

    @Override
    public void invalidateAd() {
        if (null != adView) {
            // The listener is cleared before destroy so the dying view cannot call back into this
            // adapter.
            adView.setAdListener(null);
            adView.destroy();
            Views.removeFromParent(adView);
            adView = null;
        }
        // Runs even when the view was already gone, so repeated invalidation still reaches the
        // superclass.
        super.invalidateAd();
    }

    // ------------ interface: AdListener -------------------

    @Override
    public void onError(final Ad ad, @NonNull final AdError error) {
        // Drops errors from any view other than the current one; after invalidation the field is
        // null, so no real ad matches.
        if (ad == adView) {
            super.onError(ad, error);
        }
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (ad == adView && null != adView) {
            // Clearing first ensures the container holds only this view, and the view is attached
            // only once it has content.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            super.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(final Ad ad) {
        if (ad == adView && null != adView) {
            super.onAdClicked(ad);
            // A click tears the banner down, so the view is destroyed right after the click is
            // forwarded.
            invalidateAd();
        }
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        if (ad == adView && null != adView) {
            // Reports the impression straight to the listener, bypassing the superclass.
            mediationListener.onBannerShow();
        }
    }
}
