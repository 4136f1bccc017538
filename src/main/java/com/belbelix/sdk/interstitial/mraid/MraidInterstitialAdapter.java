/*
 * Shows an MRAID interstitial from HTML it already holds: the constructor rejects empty HTML and
 * creates an MRAIDBroadcastReceiver with this as its listener, loadAd reports start and completion
 * at once, and showAd launches MraidActivity with the HTML. Events that come back through the
 * receiver's Listener methods become show, click and close calls on the mediation listener,
 * carrying the server's impression and click URLs. invalidateAd sets a flag that mutes all later
 * listener calls and unregisters the receiver. A close invalidates the adapter, so each instance
 * serves one showing.
 */
package com.belbelix.sdk.interstitial.mraid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mraid.MRAIDBroadcastReceiver;
import com.belbelix.sdk.mraid.MraidActivity;
import com.belbelix.sdk.network.parsers.Callbacks;

public class MraidInterstitialAdapter implements InterstitialMediationAdapter, MRAIDBroadcastReceiver.Listener {


    @NonNull
    private final Activity activity;
    @NonNull
    private final String html;
    @NonNull
    private final Callbacks callbacks;
    @NonNull
    private final InterstitialMediationListener mediationListener;

    @Nullable
    private MRAIDBroadcastReceiver broadcastReceiver;

    /**
     * Limits click reporting to once per adapter.
     */
    private boolean clicked;
    private boolean invalidated;

    public MraidInterstitialAdapter(@NonNull final Activity activity,
                                    @Nullable final String html,
                                    @NonNull final Callbacks callbacks,
                                    @NonNull final InterstitialMediationListener mediationListener)
            throws InvalidConfigurationException {

        this.activity = activity;

        // Null and empty HTML are both rejected, so later code can rely on html having content.
        if (TextUtils.isEmpty(html)) {
            throw new InvalidConfigurationException("MRAID controller received illegal one or more parameters");
        }
        this.html = html;

        this.callbacks = callbacks;
        this.mediationListener = mediationListener;

        // The receiver lives until invalidateAd unregisters it; without that the adapter would
        // keep getting MRAID events after it is done.
        this.broadcastReceiver = new MRAIDBroadcastReceiver(activity, this);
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


    @Override
    @UiThread
    public void loadAd() {
        if (!invalidated) {
            // the HTML is already at hand, so loading is reported as started and finished at once
            mediationListener.onStartLoad();
            mediationListener.onBannerLoaded();
        }
    }

    @Override
    public void interruptLoadAd() {
        if (!invalidated) {
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void invalidateAd() {
        invalidated = true;

        if (broadcastReceiver != null) {
            broadcastReceiver.unregister();
            broadcastReceiver = null;
        }
    }

    @Override
    @UiThread
    public void showAd() {
        try {
            activity.startActivity(MraidActivity.buildIntent(activity, html));
        } catch (final ActivityNotFoundException e) {
            // A missing manifest declaration only logs a warning; no listener callback is made, so
            // the mediation layer gets no event for this failed show.
            Logger.warn("MraidActivity not found. Did you declare MraidActivity in your manifest?");
        }
    }

    @Override
    public void mraidInterstitialShow() {
        if (!invalidated) {
            // The impression URLs from the server's callbacks go along with the show event.
            mediationListener.onBannerShow(callbacks.impressionUrls);
        }
    }

    @Override
    public void mraidInterstitialHide() {
        if (!invalidated) {
            // Invalidating first unregisters the receiver and sets the flag, so any later
            // broadcast for this ad is ignored.
            invalidateAd();
            mediationListener.onBannerClose();
        }
    }

    @Override
    public void mraidInterstitialClick() {
        if (!invalidated && !clicked) {
            // Both click and impression URLs are passed on with the click.
            mediationListener.onBannerClicked(callbacks.clickUrls, callbacks.impressionUrls);
            clicked = true;
        }
    }
}
