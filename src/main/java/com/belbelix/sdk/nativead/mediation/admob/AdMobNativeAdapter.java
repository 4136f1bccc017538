/*
 * Adapts the Google Mobile Ads native loader to the mediation interface. The constructor builds
 * one AdRequest and one AdLoader with this object as its AdListener, and subclasses add the
 * format-specific loaded callback and view binding. loadAd sends the request. renderAdView wraps
 * the app's view in the SDK view and registers impression tracking that calls back into
 * recordImpression. Load results, clicks and closes are forwarded to the listener. Once
 * invalidateAd sets the shared invalidated flag, loads are refused and forwarded events are
 * dropped.
 */
package com.belbelix.sdk.nativead.mediation.admob;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.annotation.UiThread;
import android.util.Printer;
import android.view.View;

import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.Dumpable;
import com.belbelix.sdk.mediation.ImpressionOptions;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.ViewImpressionTracker;
import com.belbelix.sdk.mediation.ViewImpressionTrackerManager;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.mediation.admob.Args;
import com.belbelix.sdk.nativead.NativeAdView;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

abstract class AdMobNativeAdapter extends AdListener implements Dumpable, ViewImpressionTracker.Listener, NativeMediationAdapter {

    @NonNull
    protected final NativeMediationListener mediationListener;
    @NonNull
    private final AdRequest adRequest;
    @NonNull
    private final AdLoader adLoader;
    @NonNull
    private final MediationLogger mediationLogger;
    @NonNull
    private final ViewImpressionTrackerManager impressionTrackerManager;
    /**
     * Nothing ever resets this once it is set.
     */
    private boolean invalidated;


    AdMobNativeAdapter(@NonNull Args args,
                       @NonNull Context context,
                       @NonNull NativeMediationListener mediationListener,
                       @NonNull MediationLogger mediationLogger) {
        this.mediationListener = mediationListener;
        this.mediationLogger = mediationLogger;
        adRequest = args.buildAdRequest(this.mediationLogger);
        // configureAdLoader runs inside this constructor, before any subclass constructor body, so
        // overrides must not depend on subclass state.
        adLoader = configureAdLoader(new AdLoader.Builder(context, args.adUnitId).withAdListener(this)).build();
        impressionTrackerManager = new ViewImpressionTrackerManager();
    }

    @UiThread
    @Override
    public void onActivityResumed() {
        // no op
    }

    @UiThread
    @Override
    public void onActivityPaused() {
        // no op
    }

    @CallSuper
    @UiThread
    @Override
    public void onActivityDestroyed() {
        invalidateAd();
    }

    @RequiresPermission("android.permission.INTERNET")
    @UiThread
    @Override
    public void loadAd() {
        // Skipped while a request is pending, so repeated calls send one request, and onStartLoad
        // fires only when a request was actually sent.
        if (!invalidated && !adLoader.isLoading()) {
            adLoader.loadAd(adRequest);
            mediationListener.onStartLoad();
        }
    }

    @Override
    public void interruptLoadAd() {
        // Acts once: after invalidateAd sets the flag, a second call reports no second failure.
        if (!invalidated) {
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @UiThread
    @Override
    public void renderAdView(@NonNull NativeAdView nativeAdView,
                             @NonNull VisibilityChecker visibilityChecker,
                             @NonNull ImpressionOptions impressionOptions) {

        // Null means no ad is loaded, and the app's view is then left untouched.
        com.google.android.gms.ads.formats.NativeAdView adView = createNativeAdView(nativeAdView);
        if (adView == null) {
            mediationLogger.error("[AdMob] nativeAd does not available for showing");
            return;
        }

        // Removing a child shifts the rest down, so always take the first one
        final int size = nativeAdView.getChildCount();
        // Example: with three children, each pass moves the current first child, so adView ends
        // with all three in their original order.
        for (int i = 0; i < size; i++) {
            final View child = nativeAdView.getChildAt(0);
            if (child != null) {
                nativeAdView.removeView(child);
                adView.addView(child);
            }
        }
        // Drops whatever the loop did not move, then makes adView the only child, so it wraps the
        // app's layout.
        nativeAdView.removeAllViews();
        nativeAdView.addView(adView);

        // The tracker reports back through recordImpression; a false return is only logged.
        if (!impressionTrackerManager.add(nativeAdView,
                this,
                impressionOptions,
                visibilityChecker)) {
            mediationLogger.error("[AdMob] nativeAd was unable to track impression");
        }
    }

    @CallSuper
    @Override
    public void invalidateAd() {
        invalidated = true;
        impressionTrackerManager.clear();
    }

    @CallSuper
    @Override
    public void clear() {
        // Leaves invalidated false, unlike invalidateAd, so events still reach the listener.
        impressionTrackerManager.clear();
    }

    @Override
    public void recordImpression(@NonNull View view) {
        if (!invalidated) {
            mediationListener.onBannerShow();
        }
    }

    @Override
    public void dump(@NonNull Printer pw, @NonNull String prefix) {
        // Prints toString and the identity hash in hex, then the tracker manager's dump indented
        // two spaces deeper.
        pw.println(prefix + "AdMobNativeMediationAdapter (" + toString() + ") {" + Integer.toHexString(System.identityHashCode(this)) + "}"); //NON-NLS
        impressionTrackerManager.dump(pw, prefix + "  ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!invalidated) {
            // No fill becomes EMPTY; any other code, such as ERROR_CODE_NETWORK_ERROR, becomes
            // ERROR.
            switch (errorCode) {
                case AdRequest.ERROR_CODE_NO_FILL:
                    mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
                    break;
                default:
                    mediationListener.onFailedToLoad(AdapterStatus.ERROR);
                    break;
            }
        }

    }

    @Override
    public void onAdOpened() {
        // Both opening the ad and onAdLeftApplication are reported as clicks.
        if (!invalidated) {
            mediationListener.onBannerClicked();
        }
    }

    @Override
    public void onAdClosed() {
        // no op
    }

    @Override
    public void onClose() {
        if (!invalidated) {
            mediationListener.onBannerClose();
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (!invalidated) {
            mediationListener.onBannerClicked();
        }
    }

    @NonNull
    protected abstract AdLoader.Builder configureAdLoader(@NonNull AdLoader.Builder builder);

    /**
     * Returns null when no ad is loaded; otherwise it renders the assets into the given view and
     * returns the SDK view bound to them.
     */
    @Nullable
    protected abstract com.google.android.gms.ads.formats.NativeAdView createNativeAdView(@NonNull NativeAdView nativeAdView);
}
