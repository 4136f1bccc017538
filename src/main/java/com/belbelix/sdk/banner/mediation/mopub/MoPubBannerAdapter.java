/*
 * Wraps one MoPub banner view behind the mediation adapter contract: it starts loads on request,
 * puts the loaded view into the host container and reports each outcome to the mediation listener.
 * The invalidated flag and the nulled view field together turn every later call and MoPub callback
 * into a no-op once the ad is destroyed, clicked, failed or interrupted. The flag is one-way, so
 * an adapter serves a single ad. registerImpression reports a show whenever the view is still
 * live; it does not check that a load finished.
 */
package com.belbelix.sdk.banner.mediation.mopub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.annotation.VisibleForTesting;
import android.view.ViewGroup;

import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.mopub.Args;
import com.mopub.common.util.Views;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class MoPubBannerAdapter implements BannerMediationAdapter, MoPubView.BannerAdListener {

    @NonNull
    private final BannerMediationListener listener;
    @NonNull
    private final ViewGroup container;
    @Nullable
    private MoPubView moPubView;
    private boolean invalidated;

    MoPubBannerAdapter(@NonNull Args args,
                       @NonNull ViewGroup containerView,
                       @NonNull BannerMediationListener listener) {
        // The view is built from the container's context, then passed to the testable constructor,
        // which sets this adapter as its listener.
        this(createMoPubView(containerView.getContext(), args),
                containerView,
                listener);
    }

    @VisibleForTesting
    MoPubBannerAdapter(@NonNull MoPubView moPubView,
                       @NonNull ViewGroup containerView,
                       @NonNull BannerMediationListener listener) {
        this.listener = listener;
        this.container = containerView;
        this.moPubView = moPubView;
        this.moPubView.setBannerAdListener(this);
    }

    @NonNull
    private static MoPubView createMoPubView(@NonNull Context context,
                                             @NonNull Args args) {
        MoPubView moPubView = new MoPubView(context);
        moPubView.setAdUnitId(args.adUnitId);
        // Autorefresh is off, so MoPub fetches only when loadAd is called, and each fetch matches
        // one onStartLoad report.
        moPubView.setAutorefreshEnabled(false);

        return moPubView;
    }

    @UiThread
    @Override
    public void onActivityResumed() {
        // nothing to do
    }

    @UiThread
    @Override
    public void onActivityPaused() {
        // nothing to do
    }

    @UiThread
    @Override
    public void onActivityDestroyed() {
        // Destroying the activity tears the view down for good, so no later load can start.
        invalidateAd();
    }

    @UiThread
    @Override
    public void loadAd() {
        // Ignored after invalidation, so a torn-down adapter never reports a new start.
        if (invalidated || moPubView == null) {
            return;
        }
        listener.onStartLoad();
        moPubView.loadAd();
    }

    @Override
    public void interruptLoadAd() {
        if (invalidated) {
            return;
        }
        // Interrupting counts as a failure. The view is torn down first, so a late MoPub callback
        // is dropped, then ERROR is reported once; a second call returns early.
        invalidateAd();
        listener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @UiThread
    @Override
    public void registerImpression() {
        if (invalidated || moPubView == null) {
            return;
        }
        listener.onBannerShow();
    }

    @Override
    public void invalidateAd() {
        // The flag is set before teardown and never reset. destroy runs before the listener is
        // detached and the view is removed from its parent, and nulling the field makes repeated
        // calls harmless.
        invalidated = true;
        if (moPubView != null) {
            moPubView.destroy();
            moPubView.setBannerAdListener(null);
            Views.removeFromParent(moPubView);
            moPubView = null;
        }
    }

    @Override
    public void onBannerLoaded(@NonNull MoPubView banner) {
        // The identity check drops callbacks from any view other than the one this adapter owns.
        if (invalidated || moPubView == null || banner != moPubView) {
            return;
        }
        // Clearing the container first leaves this banner as its only child.
        container.removeAllViews();
        container.addView(moPubView);
        listener.onBannerLoaded();
    }

    @Override
    public void onBannerFailed(MoPubView banner,
                               MoPubErrorCode errorCode) {
        if (invalidated) {
            return;
        }
        // Any failure ends the adapter. No-fill and video-unavailable report EMPTY, meaning
        // nothing to show, and any other code reports ERROR.
        invalidateAd();
        switch (errorCode) {
            case NETWORK_NO_FILL:
            case VIDEO_NOT_AVAILABLE:
                listener.onFailedToLoad(AdapterStatus.EMPTY);
                break;
            default:
                listener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        if (invalidated || moPubView != banner) {
            return;
        }
        // A click ends the adapter. The view is torn down before the click is reported, so no
        // further callbacks or impressions follow.
        invalidateAd();
        listener.onBannerClicked();
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        // Ignore
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        // Ignore
    }
}
