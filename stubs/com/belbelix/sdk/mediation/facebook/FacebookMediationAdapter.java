// Stand-in for the Belbelix SDK's base of the Facebook adapters: turns Facebook callbacks into mediation events, stops after invalidation.
package com.belbelix.sdk.mediation.facebook;

import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.MediationAdapter;
import com.belbelix.sdk.mediation.MediationListener;
import com.belbelix.sdk.mediation.MediationLogger;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public abstract class FacebookMediationAdapter<L extends MediationListener> implements MediationAdapter, AdListener {

    protected final L mediationListener;
    protected final MediationLogger mediationLogger;
    protected boolean isDestroyed;

    protected FacebookMediationAdapter(L listener, MediationLogger logger) {
        this.mediationListener = listener;
        this.mediationLogger = logger;
    }

    protected FacebookMediationAdapter(Args args, L listener, MediationLogger logger) {
        this(listener, logger);
    }

    @Override
    public void onActivityResumed() {
    }

    @Override
    public void onActivityPaused() {
    }

    @Override
    public void onActivityDestroyed() {
        invalidateAd();
    }

    @Override
    public void loadAd() {
        if (!isDestroyed) {
            mediationListener.onStartLoad();
        }
    }

    @Override
    public void interruptLoadAd() {
        if (!isDestroyed) {
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void invalidateAd() {
        isDestroyed = true;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (!isDestroyed) {
            mediationLogger.debug("[Facebook] " + error.getErrorCode() + ": " + error.getErrorMessage());
            invalidateAd();
            mediationListener.onFailedToLoad(error.getErrorCode() == AdError.NO_FILL_ERROR_CODE
                    ? AdapterStatus.EMPTY : AdapterStatus.ERROR);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (!isDestroyed) {
            mediationListener.onBannerLoaded();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (!isDestroyed) {
            mediationListener.onBannerClicked();
        }
    }
}
