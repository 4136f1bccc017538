/*
 * Wraps a MoPub interstitial so the mediation layer can drive it through
 * InterstitialMediationAdapter, while MoPub's listener callbacks are passed on to the
 * InterstitialMediationListener. The constructor creates the interstitial and registers this
 * object as its listener. loadAd reports a start and then loads, and showAd displays the ad once
 * MoPub reports it ready. The invalidated flag can be set by invalidateAd, interruptLoadAd, a
 * failed load or activity destruction, and nothing clears it. After that, loads and callbacks are
 * dropped, so the instance is single-use.
 */
package com.belbelix.sdk.interstitial.mediation.mopub;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.mopub.Args;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

class MoPubInterstitialMediationAdapter implements InterstitialMediationAdapter, MoPubInterstitial.InterstitialAdListener {

    /**
     * Interstitial ad from MoPub
     */
    @Nullable
    private MoPubInterstitial interstitial;

    /**
     * A proxy for communicating with Ad Mediator
     */
    @NonNull
    private final InterstitialMediationListener mediationListener;

    /**
     * Set to {@code true} when this instance is not to be used anymore
     */
    private boolean invalidated;


    MoPubInterstitialMediationAdapter(@NonNull Args args,
                                      @NonNull Activity activity,
                                      @NonNull InterstitialMediationListener mediationListener) {

        this.mediationListener = mediationListener;

        interstitial = new MoPubInterstitial(activity, args.adUnitId);
        // Registering this adapter routes MoPub's load, show, click and dismiss events into the
        // callback methods below, and invalidateAd unregisters it again.
        interstitial.setInterstitialAdListener(this);
    }

    @Override
    public void onActivityResumed() {
        // not implemented
    }

    @Override
    public void onActivityPaused() {
        // not implemented
    }

    @Override
    public void onActivityDestroyed() {
        // Marks the adapter unusable and releases the interstitial, so callbacks that arrive after
        // the activity is gone are ignored.
        invalidateAd();

        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    @Override
    public void loadAd() {
        if (!invalidated) {
            // The start is reported before load(), so the mediator hears of it before any result
            // callback.
            mediationListener.onStartLoad();

            if (interstitial != null) {
                interstitial.load();
            }
        }
    }

    @Override
    public void interruptLoadAd() {
        if (!invalidated) {
            // Invalidating first makes any late MoPub callback a no-op, so this ERROR is the only
            // result the mediator receives for the load.
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void showAd() {
        // If the ad is not loaded yet or was released, nothing is shown and nothing is reported.
        if (interstitial != null
                && interstitial.isReady()) {
            interstitial.show();
        }
    }

    @Override
    public void invalidateAd() {
        // Nothing resets the flag, so every later loadAd, interruptLoadAd and MoPub callback on
        // this instance does nothing.
        invalidated = true;

        if (interstitial != null) {
            interstitial.setInterstitialAdListener(null);
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        if (!invalidated) {
            // The interstitial is kept after a successful load so that showAd can display it
            // later.
            mediationListener.onBannerLoaded();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (!invalidated) {
            // Releasing the interstitial before reporting ensures a repeated failure callback
            // cannot report twice.
            invalidateAd();

            // No fill and unavailable video count as an empty result rather than an error, so
            // NETWORK_NO_FILL gives EMPTY and any other code gives ERROR.
            switch (errorCode) {
                case NETWORK_NO_FILL:
                case VIDEO_NOT_AVAILABLE:
                    mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
                    break;
                default:
                    mediationListener.onFailedToLoad(AdapterStatus.ERROR);
                    break;
            }
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        if (!invalidated) {
            mediationListener.onBannerShow();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if (!invalidated) {
            mediationListener.onBannerClicked();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (!invalidated) {
            // Dismissal only notifies the mediator, and the interstitial is released only by
            // invalidateAd or onActivityDestroyed.
            mediationListener.onBannerClose();
        }
    }
}
