/*
 * Adapts the Chartboost SDK into an interstitial mediation adapter for a single location. The
 * constructor gets the shared session, rejects an app ID or signature that differs from it, sets
 * global Chartboost options and calls onCreate. loadAd installs the event delegate, then either
 * reports an interstitial that is already cached or asks Chartboost to cache one, and the delegate
 * turns later Chartboost callbacks into listener events. invalidateAd marks both this adapter and
 * its delegate, so later loads are skipped and later callbacks are only logged, while the activity
 * lifecycle methods forward to Chartboost.
 */
package com.belbelix.sdk.interstitial.mediation.chartboost;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.belbelix.sdk.Belbelix;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.chartboost.Args;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

abstract class BaseChartboostAdapter implements InterstitialMediationAdapter {
    @NonNull
    private final InterstitialMediationListener mediationListener;
    @NonNull
    private final ChartboostEventDelegate chartboostDelegate;
    @NonNull
    protected final String location;
    @NonNull
    protected final Activity activity;
    /**
     * Once true, loadAd and interruptLoadAd do nothing; nothing shown sets it back to false.
     */
    private boolean adInvalidated;

    BaseChartboostAdapter(@NonNull Activity activity, @NonNull Args args, @NonNull ChartboostEventDelegate chartboostDelegate, @NonNull InterstitialMediationListener mediationListener, @NonNull MediationLogger logger) throws InvalidConfigurationException {
        this.activity = activity;
        this.chartboostDelegate = chartboostDelegate;
        this.mediationListener = mediationListener;
        this.location = args.location;
        // The session is created only by the first adapter built in the process; later adapters
        // receive that same session whatever arguments they pass, so the checks below compare
        // against the first ID and signature.
        ChartboostSession session = ChartboostSession.getInstance(activity, args.appId, args.appSignature);
        // The comparison ignores case: a first ID "AbC" and a later "abc" pass, but "abc" followed
        // by "xyz" throws before any Chartboost setting below is changed.
        if (!session.appId.equalsIgnoreCase(args.appId)) {
            throw new InvalidConfigurationException("Chartboost works only with one app ID.");
        }
        if (!session.appSignature.equalsIgnoreCase(args.appSignature)) {
            throw new InvalidConfigurationException("Chartboost works only with one app signature.");
        }
        // With auto caching off, interstitials are cached only through the cacheInterstitial call
        // in loadAd.
        Chartboost.setAutoCacheAds(false);
        Chartboost.setLoggingLevel(logger.isDebugMode() ? CBLogging.Level.ALL : CBLogging.Level.NONE);
        Chartboost.setMediation(Chartboost.CBMediation.CBMediationOther, Belbelix.sdkVersion());
        Chartboost.onCreate(activity);
    }

    @Override
    @UiThread
    public void onActivityPaused() {
        Chartboost.onPause(this.activity);
    }

    @Override
    @UiThread
    public void onActivityResumed() {
        Chartboost.onResume(this.activity);
    }

    @Override
    @UiThread
    public void onActivityDestroyed() {
        Chartboost.onDestroy(this.activity);
        // Invalidating after onDestroy makes the delegate only log any callback that arrives
        // afterwards.
        invalidateAd();
    }

    @Override
    @UiThread
    public void loadAd() {
        if (!this.adInvalidated) {
            // The delegate is set on every load, so the callbacks for this request go to this
            // adapter's delegate.
            Chartboost.setDelegate(this.chartboostDelegate);
            Chartboost.onStart(this.activity);
            Chartboost.onResume(this.activity);
            this.mediationListener.onStartLoad();
            // A cached interstitial is reported as loaded at once; otherwise the result arrives
            // later through didCacheInterstitial or didFailToLoadInterstitial.
            if (Chartboost.hasInterstitial(this.location)) {
                this.mediationListener.onBannerLoaded();
            } else {
                Chartboost.cacheInterstitial(this.location);
            }
        }
    }

    @Override
    public void interruptLoadAd() {
        // Only the first call reports a failure, because invalidateAd sets the flag; later calls,
        // or calls after any other invalidation, return silently.
        if (!this.adInvalidated) {
            invalidateAd();
            this.mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    @UiThread
    public void showAd() {
        // showAd does not check adInvalidated, and whether it shows depends on
        // shouldDisplayInterstitial in the delegate.
        Chartboost.onResume(this.activity);
        Chartboost.showInterstitial(this.location);
    }

    @Override
    public void invalidateAd() {
        // The delegate's flag is set too, because the delegate filters its callbacks on its own
        // state rather than on this adapter's flag.
        this.adInvalidated = true;
        this.chartboostDelegate.setDestroyed(true);
    }

    /**
     * Ignores callbacks for any other location, or any that arrive after setDestroyed(true), by
     * only logging them; once displayed is set, it also refuses further requests and displays and
     * stops reporting loads and load failures.
     */
    static class ChartboostEventDelegate extends ChartboostDelegate {
        @NonNull
        protected final String location;
        @NonNull
        protected final MediationLogger logger;
        @NonNull
        protected final InterstitialMediationListener listener;
        protected boolean destroyed;
        /**
         * Set only in didDisplayInterstitial and never cleared, so one delegate serves a single
         * showing.
         */
        boolean displayed;

        ChartboostEventDelegate(@NonNull String location, @NonNull InterstitialMediationListener listener, @NonNull MediationLogger logger) {
            this.logger = logger;
            this.listener = listener;
            this.location = location;
        }

        /**
         * Private, but the enclosing adapter can still call it through invalidateAd because the
         * class is nested.
         */
        private void setDestroyed(boolean destroyed) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].setDestroyed(" + destroyed + ")");
            this.destroyed = destroyed;
        }

        @Override
        public void didInitialize() {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].didInitialize()");
            super.didInitialize();
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].shouldRequestInterstitial(" + location + "):" + (!this.displayed));
            // The answer is the same for every location: after any display of this delegate's
            // interstitial, every request is refused.
            return !this.displayed;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].shouldDisplayInterstitial(" + location + "):" + (!this.displayed));
            return !this.displayed;
        }

        @Override
        public void didCacheInterstitial(@NonNull String location) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].didCacheInterstitial(" + location + ")");
            // A load is reported only while not destroyed, for this delegate's own location, and
            // before a display; an interstitial cached after display is ignored.
            if (this.destroyed || !this.location.equals(location)) {
                this.logger.debug(String.format("Ad data not found for location: [%s] in [didCacheInterstitial]", location));
            } else if (!this.displayed) {
                this.listener.onBannerLoaded();
            }
        }

        @Override
        public void didFailToLoadInterstitial(@NonNull String location, CBError.CBImpressionError error) {
            this.logger.error("Chartboost[" + Integer.toHexString(hashCode()) + "].didFailToLoadInterstitial(" + location + ", " + error + ")");
            // The failure is always logged as an error, but it reaches the listener only under the
            // same conditions as a successful load.
            if (this.destroyed || !this.location.equals(location)) {
                this.logger.debug(String.format("Ad data not found for location: [%s] in [didFailToLoadInterstitial]", location));
            } else if (!this.displayed) {
                this.listener.onFailedToLoad(AdapterStatus.ERROR);
            }
        }

        @Override
        public void didCloseInterstitial(@NonNull String location) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].didCloseInterstitial(" + location + ")");
            // Close and click are forwarded even after display, because they follow a showing.
            if (this.destroyed || !this.location.equals(location)) {
                this.logger.debug(String.format("Ad data not found for location: [%s] in [didCloseInterstitial]", location));
            } else {
                this.listener.onBannerClose();
            }
        }

        @Override
        public void didClickInterstitial(@NonNull String location) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].didClickInterstitial(" + location + ")");
            if (this.destroyed || !this.location.equals(location)) {
                this.logger.debug(String.format("Ad data not found for location: [%s] in [didClickInterstitial]", location));
            } else {
                this.listener.onBannerClicked();
            }
        }

        @Override
        public void didDisplayInterstitial(@NonNull String location) {
            this.logger.debug("Chartboost[" + Integer.toHexString(hashCode()) + "].didDisplayInterstitial(" + location + ")");
            if (this.destroyed || !this.location.equals(location)) {
                this.logger.debug(String.format("Ad data not found for location: [%s] in [didDisplayInterstitial]", location));
            } else {
                this.listener.onBannerShow();
                // The flag is set after onBannerShow, so from then on shouldRequestInterstitial
                // and shouldDisplayInterstitial return false.
                this.displayed = true;
            }
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            this.logger.error("Chartboost[" + Integer.toHexString(hashCode()) + "].didFailToRecordClick(" + uri + ", " + error + ")");
            super.didFailToRecordClick(uri, error);
        }
    }
}
