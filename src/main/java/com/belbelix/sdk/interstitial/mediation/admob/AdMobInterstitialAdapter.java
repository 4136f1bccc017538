/*
 * Wraps a Google Mobile Ads InterstitialAd as a mediation adapter: the constructor builds the
 * request from Args and sets itself as the ad's listener, loadAd starts the request, and the SDK's
 * AdListener callbacks become InterstitialMediationListener calls. The invalidated flag, set by
 * invalidateAd directly, on activity destruction, on interruption or on load failure, mutes every
 * later listener call and load. Invalidation also detaches the listener and drops the
 * InterstitialAd, so showAd does nothing afterwards.
 */
package com.belbelix.sdk.interstitial.mediation.admob;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.annotation.UiThread;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.Args;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class AdMobInterstitialAdapter extends AdListener implements InterstitialMediationAdapter {

    @NonNull
    private final InterstitialMediationListener listener;
    @NonNull
    private final AdRequest adRequest;

    /**
     * Makes sure onBannerClicked is reported at most once per adapter, however often the user
     * leaves the app.
     */
    private boolean clicked;
    private boolean invalidated;

    @Nullable
    private InterstitialAd interstitialAd;


    AdMobInterstitialAdapter(@NonNull final Args args,
                             @NonNull final Activity activity,
                             @NonNull final InterstitialMediationListener mediationListener,
                             @NonNull final MediationLogger mediationLogger) {
        this.listener = mediationListener;
        // Built once and reused on every loadAd call.
        this.adRequest = args.buildAdRequest(mediationLogger);

        this.interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(args.adUnitId);
        // The adapter is its own listener, so the SDK's events arrive in the overridden AdListener
        // methods below.
        interstitialAd.setAdListener(this);
    }


    @Override
    @UiThread
    public void onActivityPaused() {
        // do nothing
    }

    @Override
    @UiThread
    public void onActivityResumed() {
        // do nothing
    }

    @Override
    @UiThread
    public void onActivityDestroyed() {
        invalidateAd();
    }


    @RequiresPermission("android.permission.INTERNET")
    @Override
    @UiThread
    public void loadAd() {
        if (!invalidated) {
            if (interstitialAd != null) {
                // Inside this branch the ad is not yet invalidated, and interstitialAd is only
                // cleared by invalidateAd, so the ad is present here.
                interstitialAd.loadAd(adRequest);
            }
            listener.onStartLoad();
        }
    }

    @Override
    public void interruptLoadAd() {
        // The guard means a second interrupt, or one after a load failure, reports nothing more.
        if (!invalidated) {
            invalidateAd();
            listener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    @UiThread
    public void showAd() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public void invalidateAd() {
        invalidated = true;

        if (interstitialAd != null) {
            // Detaching the listener before dropping the reference stops the SDK from calling back
            // into this adapter.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
    }


    @Override
    public void onAdLoaded() {
        if (!invalidated) {
            listener.onBannerLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!invalidated) {
            // Invalidating before reporting keeps a failed adapter from being loaded again; the
            // SDK's errorCode is not passed on, and every failure is reported as ERROR.
            invalidateAd();
            listener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void onAdOpened() {
        if (!invalidated) {
            listener.onBannerShow();
        }
    }

    @Override
    public void onAdClosed() {
        if (!invalidated) {
            listener.onBannerClose();
        }
    }


    @Override
    public void onAdLeftApplication() {
        // Leaving the application is reported as a click, and only the first time.
        if (!invalidated && !clicked) {
            listener.onBannerClicked();
            clicked = true;
        }
    }
}
