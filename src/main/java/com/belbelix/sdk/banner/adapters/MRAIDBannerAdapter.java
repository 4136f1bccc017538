/*
 * Shows a banner whose HTML comes from the server. loadAd builds an MRAIDView with this adapter as
 * both its view listener and its native-feature listener, and the mraidViewLoaded callback then
 * puts that view in the container and reports the load. Activity pause and resume are forwarded to
 * the view. Destruction, an interrupted load or invalidateAd destroys the view and sets the
 * invalidated flag, which the load, impression, loaded, close and browser paths check first. Among
 * the native features only opening a browser has code, and a click is reported at most once per
 * adapter.
 */
package com.belbelix.sdk.banner.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mraid.MRAIDNativeFeatureListener;
import com.belbelix.sdk.mraid.MRAIDView;
import com.belbelix.sdk.mraid.MRAIDViewListener;
import com.belbelix.sdk.mraid.WebViewPopup;
import com.belbelix.sdk.network.parsers.Callbacks;

/**
 * MRAID {@link BannerMediationAdapter}: renders server-supplied HTML in an MRAIDView and reports
 * lifecycle events to the mediation listener. Once invalidated it never loads, shows or reports again.
 */
public class MRAIDBannerAdapter implements BannerMediationAdapter, MRAIDNativeFeatureListener, MRAIDViewListener {

    /**
     * Tracking URLs: impressionUrls go with the show report, and clickUrls plus impressionUrls go
     * with the click report.
     */
    @NonNull
    private final Callbacks callbacks;
    /**
     * Created by loadAd and set back to null by invalidateAd; a loaded callback from any other
     * MRAIDView instance fails the identity check in mraidViewLoaded.
     */
    @Nullable
    @VisibleForTesting
    MRAIDView mraidView;
    @NonNull
    private final Activity activity;
    @NonNull
    private final ViewGroup container;
    @NonNull
    private final String html;
    @NonNull
    private final BannerMediationListener mediationListener;
    //region Event trackers
    private boolean invalidated;
    /**
     * Set by the first browser open so onBannerClicked fires at most once per adapter; like
     * invalidated, it is never cleared.
     */
    private boolean clicked;
    //endregion


    public MRAIDBannerAdapter(@NonNull Activity activity,
                              @NonNull ViewGroup container,
                              @Nullable String html,
                              @NonNull Callbacks callbacks,
                              @NonNull BannerMediationListener mediationListener) throws InvalidConfigurationException {

        this.activity = activity;
        this.container = container;

        // A null or empty HTML string fails construction here, so html is non-empty in every built
        // adapter.
        if (TextUtils.isEmpty(html)) {
            throw new InvalidConfigurationException("MRAID controller received illegal one or more parameters");
        }
        this.html = html;

        this.callbacks = callbacks;
        this.mediationListener = mediationListener;

    }

    @Override
    @UiThread
    public void onActivityResumed() {
        if (mraidView != null) {
            mraidView.onResume();
        }
    }

    @Override
    @UiThread
    public void onActivityPaused() {
        if (mraidView != null) {
            mraidView.onPause();
        }
    }

    @Override
    @UiThread
    public void onActivityDestroyed() {
        invalidateAd();
    }

    @Override
    @UiThread
    public void loadAd() {
        // After invalidation this does nothing, not even onStartLoad. The new view stays detached
        // until mraidViewLoaded adds it; a second loadAd replaces mraidView, so the first view's
        // loaded callback no longer matches and is dropped.
        if (!invalidated) {
            mraidView = new MRAIDView(
                    activity,
                    null,
                    html,
                    this,
                    this,
                    false);

            mediationListener.onStartLoad();
        }
    }

    @Override
    public void interruptLoadAd() {
        // Only the first interrupt reports a failure, because invalidateAd sets the flag and a
        // second call, or one after destruction, is silent.
        if (!invalidated) {
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void invalidateAd() {
        // The flag is set before the view is destroyed, so any listener callback arriving during
        // or after teardown is ignored.
        invalidated = true;
        if (mraidView != null) {
            mraidView.destroy();
            mraidView = null;
        }

        // Closes the popup that mraidNativeFeatureOpenBrowser may have opened through
        // WebViewPopup.show, so it does not outlive the banner.
        WebViewPopup.close();
    }

    @Override
    @UiThread
    public void registerImpression() {
        // An impression counts once a view exists, which after loadAd is true even before
        // mraidViewLoaded has placed it in the container.
        if (!invalidated && mraidView != null) {
            mediationListener.onBannerShow(callbacks.impressionUrls);
        }
    }

    @Override
    public void mraidViewLoaded(MRAIDView view) {
        // Clearing the container first leaves the MRAID view as its only child.
        if (!invalidated && view == mraidView && mraidView != null) {
            container.removeAllViews();
            container.addView(mraidView);
            mediationListener.onBannerLoaded();
        }
    }

    @Override
    public void mraidViewExpand(MRAIDView view) {
        // not supported
    }

    @Override
    public void mraidViewClose(MRAIDView view) {
        // Close is reported whenever the creative asks for it; the view is neither removed nor
        // destroyed here.
        if (!invalidated) {
            mediationListener.onBannerClose();
        }
    }

    @Override
    public boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY) {
        // not supported
        return false;
    }

    @Override
    public void mraidNativeFeatureCallTel(String url) {
        // not supported
    }

    @Override
    public void mraidNativeFeatureCreateCalendarEvent(String eventJSON) {
        // not supported
    }

    @Override
    public void mraidNativeFeaturePlayVideo(String url) {
        // not supported
    }

    @Override
    public void mraidNativeFeatureOpenBrowser(String url) {
        if (!invalidated) {
            // The URL opens in a popup on every call, while the click report below is sent only
            // for the first one.
            WebViewPopup.show(
                    activity,
                    url,
                    null,
                    null);

            if (!clicked) {
                clicked = true;
                mediationListener.onBannerClicked(callbacks.clickUrls, callbacks.impressionUrls);
            }
        }
    }

    @Override
    public void mraidNativeFeatureStorePicture(String url) {
        // not supported
    }

    @Override
    public void mraidNativeFeatureSendSms(String url) {
        // not supported
    }

}
