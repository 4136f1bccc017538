/*
 * Wraps a NorneRa AdView as a banner mediation adapter. The constructor picks the ad type from the
 * banner size, turns off load-on-attach and attaches one inner callback. loadAd sends a request
 * built from the arguments. The callback turns the first ready or error event into a single loaded
 * or failed report and places the view in the container. Activity lifecycle calls are forwarded to
 * the view, and invalidateAd only detaches the callback.
 */
package com.belbelix.sdk.banner.mediation.nornera;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.BannerSize;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.nornera.Args;
import com.belbelix.sdk.mediation.nornera.NorneRaMediationAdapter;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdType;
import com.nornera.android.ads.AdView;
import com.nornera.android.ads.AdViewListener;

/**
 * NorneRa implementation of {@link BannerMediationAdapter}.
 */
class NorneRaBannerAdapter extends NorneRaMediationAdapter implements BannerMediationAdapter {

    @NonNull
    @VisibleForTesting
    final AdView adView;
    /**
     * Single callback instance whose done flag is shared by all load events of this adapter.
     */
    @NonNull
    @VisibleForTesting
    final AdViewCallback adViewListener;

    @NonNull
    private final ViewGroup container;
    @NonNull
    private final Args args;
    @NonNull
    private final BannerMediationListener listener;

    /**
     * Constructor.
     *
     * @param adContainer     ad container
     * @param bannerSize      requested banner size
     * @param args            parsed network arguments
     * @param listener        ad events callback
     * @param mediationLogger logger
     */
    NorneRaBannerAdapter(@NonNull final ViewGroup adContainer,
                             @NonNull final BannerSize bannerSize,
                             @NonNull final Args args,
                             @NonNull final BannerMediationListener listener,
                             @NonNull final MediationLogger mediationLogger) {
        super(adContainer.getContext(), mediationLogger);

        this.listener = listener;
        this.args = args;
        this.container = adContainer;

        adViewListener = new AdViewCallback();
        adView = new AdView(adContainer.getContext());
        adView.setType(toAdType(bannerSize));
        // Without this, adding the view to the container could start a load; here only loadAd
        // does.
        adView.setLoadOnAttach(false);
        adView.setAdListener(adViewListener);
    }

    private static AdType toAdType(@NonNull final BannerSize bannerSize) {
        // Only 728x90 maps to the tablet type; every other size, including interstitial, falls
        // back to the small banner.
        if (bannerSize == BannerSize.BANNER_SIZE_728x90) {
            return AdType.DISPLAY_BANNER_TABLET;
        } else {
            return AdType.DISPLAY_BANNER_SMALL;
        }
    }

    // ------------ interface: BannerMediationAdapter -------------------

    @Override
    public void onActivityResumed() {
        adView.resume();
    }

    @Override
    public void onActivityPaused() {
        adView.pause(false);
    }

    @Override
    public void onActivityDestroyed() {
        adView.destroy();
    }

    @Override
    public void loadAd() {
        adView.loadAd(args.buildAdRequest());
    }

    @Override
    public void interruptLoadAd() {
        // Detaching first keeps a late result from the interrupted load from reaching the listener
        // after this ERROR report.
        invalidateAd();
        listener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @Override
    public void registerImpression() {
        // Reported whenever called, without checking that a banner has loaded.
        listener.onBannerShow();
    }

    @Override
    public void invalidateAd() {
        // The view is neither destroyed nor removed from the container here; destruction happens
        // only in onActivityDestroyed.
        adView.setAdListener(null);
    }

    private class AdViewCallback extends AdViewListener {

        /**
         * Set by the first ready or error event, so the listener receives at most one load result.
         */
        private boolean done;

        @Override
        public void onAdViewReady(@NonNull final AdView view) {
            // Unlike onAdError, this does not compare the view, and the listener is told before
            // the view is attached.
            if (!done) {
                done = true;
                listener.onBannerLoaded();
                container.removeAllViews();
                container.addView(adView);
            }
        }

        @Override
        public void onAdError(@NonNull final AdView view, @NonNull final AdError error) {
            if (adView == view && !done) {
                done = true;
                // NO_FILL maps to EMPTY; every other error maps to ERROR.
                switch (error) {
                    case NO_FILL:
                        listener.onFailedToLoad(AdapterStatus.EMPTY);
                        break;
                    default:
                        listener.onFailedToLoad(AdapterStatus.ERROR);
                }
            }
        }

        @Override
        public void onAdLeftApplication(@NonNull final AdView adView) {
            // Not gated by done, so each departure counts as a click.
            listener.onBannerClicked();
        }
    }
}
