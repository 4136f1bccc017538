/*
 * Wraps a NorneRa InterstitialAd and turns its callbacks into InterstitialMediationListener calls.
 * The constructor creates the ad and attaches an inner listener. loadAd sends a request built from
 * args, and showAd shows the ad. invalidateAd detaches that listener from the ad. The listener
 * sends a load result at most once, mapping NO_FILL to EMPTY and every other error to ERROR.
 * interruptLoadAd detaches the listener and then reports ERROR itself.
 */
package com.belbelix.sdk.interstitial.mediation.nornera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.nornera.Args;
import com.belbelix.sdk.mediation.nornera.NorneRaMediationAdapter;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.interstitial.InterstitialAd;
import com.nornera.android.ads.interstitial.InterstitialAdListener;

/**
 * NorneRa implementation of {@link InterstitialMediationAdapter}
 */
class NorneRaInterstitialAdapter extends NorneRaMediationAdapter
        implements InterstitialMediationAdapter {

    @NonNull
    private final InterstitialMediationListener interstitialListener;

    @NonNull
    private final Args args;

    /**
     * Package-visible for tests. It holds the one-shot flag for the load result, so tests can
     * drive its callbacks directly.
     */
    @NonNull
    @VisibleForTesting
    final NorneRaAdListener adListener;

    @NonNull
    private final InterstitialAd interstitialAd;

    /**
     * @param context           the context used to create an {@link InterstitialAd}
     * @param args              the parsed arguments
     * @param mediationListener is used to deliver either fail or success results
     * @param mediationLogger   the mediation logger
     */
    NorneRaInterstitialAdapter(@NonNull Context context,
                                   @NonNull Args args,
                                   @NonNull InterstitialMediationListener mediationListener,
                                   @NonNull MediationLogger mediationLogger) {

        super(context, mediationLogger);

        this.interstitialListener = mediationListener;
        this.args = args;

        adListener = new NorneRaAdListener();

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setInterstitialAdListener(adListener);
    }

    /**
     * The three activity lifecycle callbacks are left empty; this adapter reacts to none of them.
     */
    @Override
    public void onActivityResumed() {
        // do nothing
    }

    @Override
    public void onActivityPaused() {
        // do nothing
    }

    @Override
    public void onActivityDestroyed() {
        // do nothing
    }

    @Override
    public void loadAd() {
        interstitialAd.loadAd(args.buildAdRequest());
    }

    @Override
    public void interruptLoadAd() {
        // The listener is detached before ERROR is reported, so the load failure comes from this
        // call rather than from the ad's own callbacks.
        invalidateAd();

        interstitialListener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @Override
    public void showAd() {
        interstitialAd.show();
    }

    @Override
    public void invalidateAd() {
        interstitialAd.setInterstitialAdListener(null);
    }

    private class NorneRaAdListener extends InterstitialAdListener {

        /**
         * Becomes true on the first ready or error callback and is never reset. After that,
         * onBannerLoaded and onFailedToLoad are not sent again from this listener.
         */
        private boolean resultDelivered;

        @Override
        public void onAdReady(@Nullable InterstitialAd ad) {
            // The identity check drops callbacks for any other ad object, including a null ad.
            if (!resultDelivered && interstitialAd == ad) {
                resultDelivered = true;
                interstitialListener.onBannerLoaded();
            }
        }

        @Override
        public void onAdError(@Nullable InterstitialAd ad, @Nullable AdError adError) {
            if (!resultDelivered && interstitialAd == ad) {
                resultDelivered = true;
                // A NO_FILL error is reported as EMPTY. Any other value, null included, is
                // reported as ERROR.
                if (adError == AdError.NO_FILL) {
                    interstitialListener.onFailedToLoad(AdapterStatus.EMPTY);
                } else {
                    interstitialListener.onFailedToLoad(AdapterStatus.ERROR);
                }
            }
        }

        @Override
        public void onAdOpened(@Nullable InterstitialAd ad) {
            // Open, close and click are checked only by ad identity, not by resultDelivered, so
            // each repeat is forwarded.
            if (interstitialAd == ad) {
                interstitialListener.onBannerShow();
            }
        }

        @Override
        public void onAdClosed(@Nullable InterstitialAd ad) {
            if (interstitialAd == ad) {
                interstitialListener.onBannerClose();
            }
        }

        @Override
        public void onAdLeftApplication(@Nullable InterstitialAd ad) {
            // Leaving the application is reported to the listener as a click.
            if (interstitialAd == ad) {
                interstitialListener.onBannerClicked();
            }
        }
    }
}
