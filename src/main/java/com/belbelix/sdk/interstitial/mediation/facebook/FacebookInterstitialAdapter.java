package com.belbelix.sdk.interstitial.mediation.facebook;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.facebook.Args;
import com.belbelix.sdk.mediation.facebook.FacebookMediationAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook implementation of {@link InterstitialMediationAdapter}
 */
class FacebookInterstitialAdapter extends FacebookMediationAdapter<InterstitialMediationListener>
        implements InterstitialMediationAdapter, InterstitialAdListener {

    /**
     * Null once invalidateAd has run, so every use checks it first and calls made after
     * invalidation do nothing.
     */
    @Nullable
    private InterstitialAd interstitialAd;
    /**
     * Never reset, so at most one click is forwarded for the lifetime of this adapter.
     */
    private boolean clicked;
    /**
     * Set by the first show report, so one display is forwarded once.
     */
    private boolean shown;

    /**
     * @param activity           the activity used to create an {@link InterstitialAd}
     * @param args               the parsed arguments
     * @param mediationListener  is used to deliver either fail or success results
     * @param mediationLogger    the mediation logger
     */
    FacebookInterstitialAdapter(@NonNull Activity activity,
                                @NonNull Args args,
                                @NonNull InterstitialMediationListener mediationListener,
                                @NonNull MediationLogger mediationLogger) {

        super(args, mediationListener, mediationLogger);

        interstitialAd = new InterstitialAd(activity, args.placementId);
        // Callbacks for this ad come back to this adapter, which filters them by instance before
        // forwarding.
        interstitialAd.setAdListener(this);
    }

    @Override
    public void loadAd() {
        // After invalidateAd this is a no-op and no load result is ever delivered.
        if (interstitialAd != null) {

            super.loadAd();

            interstitialAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        // When the ad is missing or not loaded, this only logs and the listener hears nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            mediationLogger.error("Facebook InterstitialAd does not available for showing");
        }
    }

    @Override
    public void invalidateAd() {
        if (interstitialAd != null) {
            // The listener is detached before destroy so that no callback reaches this adapter
            // after invalidation.
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.invalidateAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Callbacks are forwarded only for the ad this adapter currently holds.
        if (ad == this.interstitialAd) {
            super.onError(ad, adError);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad == this.interstitialAd) {
            super.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (ad == this.interstitialAd && !clicked) {
            clicked = true;
            super.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // an impression is reported as a show, like a display
        notifyBannerShow(ad);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        notifyBannerShow(ad);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (!isDestroyed && ad == this.interstitialAd) {
            mediationListener.onBannerClose();
        }
    }

    /**
     * Both the impression and the displayed callbacks end here; only the first reaches the listener.
     */
    private void notifyBannerShow(Ad ad) {
        if (!isDestroyed && ad == this.interstitialAd && !shown) {
            shown = true;
            mediationListener.onBannerShow();
        }
    }
}
