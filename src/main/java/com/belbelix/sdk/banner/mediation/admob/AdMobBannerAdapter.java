/*
 * Shows a banner through an AdView from the Google Mobile Ads library. The constructor sets the ad
 * unit id from Args and makes this object the view's AdListener. loadAd builds the request from
 * Args and starts loading, and the onAdLoaded callback places the view in the container and
 * reports the load. Activity pause and resume go to the view, and destruction, an interrupted or
 * failed load, or a click tears the view down through invalidateAd, after which the destroyed flag
 * silences later loads, impressions, interrupts and listener events.
 */
package com.belbelix.sdk.banner.mediation.admob;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.BannerSize;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.Args;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob {@link BannerMediationAdapter}. It registers itself as the AdView's listener, and once
 * destroyed it ignores all further calls and callbacks.
 */
class AdMobBannerAdapter extends AdListener implements BannerMediationAdapter {

    /**
     * Supplies the ad unit id and builds each AdRequest.
     */
    @NonNull
    private final Args args;

    @NonNull
    private final ViewGroup container;

    /**
     * Null after invalidateAd; each use checks it first, including the delayed pause scheduled by
     * registerImpression, which may run after destruction.
     */
    @Nullable
    private AdView adView;

    @NonNull
    private final BannerMediationListener listener;

    @NonNull
    private final MediationLogger logger;

    /**
     * Set by invalidateAd and never cleared.
     */
    private boolean destroyed;

    AdMobBannerAdapter(@NonNull Args args,
                       @NonNull BannerSize bannerSize,
                       @NonNull ViewGroup container,
                       @NonNull BannerMediationListener mediationListener,
                       @NonNull MediationLogger logger) {
        // The AdView is created from the container's context with the size mapped by toAdSize.
        this(args, container,
                createAdView(container.getContext(), bannerSize),
                mediationListener,
                logger);
    }

    @VisibleForTesting
    AdMobBannerAdapter(@NonNull Args args,
                       @NonNull ViewGroup container,
                       @NonNull AdView adView,
                       @NonNull BannerMediationListener mediationListener,
                       @NonNull MediationLogger logger) {

        this.args = args;
        this.listener = mediationListener;
        this.logger = logger;

        this.container = container;
        this.adView = adView;
        this.adView.setAdUnitId(args.adUnitId);
        // Registering this object routes load, failure, open and leave-application events to the
        // overrides below.
        this.adView.setAdListener(this);
    }

    @NonNull
    private static AdView createAdView(@NonNull Context context,
                                       @NonNull BannerSize bannerSize) {

        final AdView adView = new AdView(context);
        adView.setAdSize(toAdSize(bannerSize));
        return adView;
    }

    @NonNull
    private static AdSize toAdSize(@NonNull BannerSize bannerSize) {

        // BANNER_SIZE_728x90 gives LEADERBOARD; any other value falls back to BANNER.
        switch (bannerSize) {
            case BANNER_SIZE_728x90:
                return AdSize.LEADERBOARD;
            default:
                return AdSize.BANNER;
        }
    }

    @Override
    @UiThread
    public void onActivityPaused() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    @UiThread
    public void onActivityResumed() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    @UiThread
    public void onActivityDestroyed() {
        invalidateAd();
    }

    @Override
    @RequiresPermission("android.permission.INTERNET")
    @UiThread
    public void loadAd() {
        if (!destroyed && adView != null) {
            // The view is resumed before each load, undoing the pause that registerImpression
            // schedules after a show.
            adView.resume();
            listener.onStartLoad();

            final AdRequest adRequest = args.buildAdRequest(logger);
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void interruptLoadAd() {
        if (!destroyed) {
            invalidateAd();
            listener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @UiThread
    @Override
    public void registerImpression() {
        if (!destroyed && adView != null) {
            // The view is paused 1000 ms after the show is reported; loadAd or onActivityResumed
            // resumes it. The runnable checks adView again because invalidateAd may have nulled it
            // in between.
            adView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.pause();
                    }
                }
            }, 1000L);

            listener.onBannerShow();
        }
    }

    @Override
    public void invalidateAd() {
        destroyed = true;

        // The listener is detached before destroy so no further events reach this adapter, and the
        // field is nulled so later calls skip the view.
        container.removeView(adView);
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onAdLoaded() {
        if (!destroyed && adView != null) {
            // Replacing the container's children leaves the AdView as its only child.
            container.removeAllViews();
            container.addView(adView);
            listener.onBannerLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // A failure tears the adapter down, so it cannot load again; the error code is not passed
        // on and every failure becomes AdapterStatus.ERROR.
        if (!destroyed) {
            invalidateAd();
            listener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void onAdClosed() {
        // not supported
    }

    @Override
    public void onAdOpened() {
        // Opening counts as the click. The adapter is destroyed before onBannerClicked, so a later
        // onAdLeftApplication, which forwards here, is ignored and the click is reported at most
        // once.
        if (!destroyed) {
            invalidateAd();
            listener.onBannerClicked();
        }
    }

    @Override
    public void onAdLeftApplication() {
        onAdOpened();
    }

}
