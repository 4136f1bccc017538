/*
 * Adapts the NorneRa native SDK to the native mediation interface. loadAd sends a prebuilt
 * AdRequest through NativeAdManager, which answers with onAdReceived or onAdError. A received
 * response is kept for later impression and click reporting, then mapped into AdData; the assets
 * are downloaded by NativeAdResourceLoader before onBannerLoaded fires. Rendering binds the data,
 * starts a view impression tracker, and installs click listeners that forward to the response.
 * invalidateAd sets isDestroyed and nothing clears it, so from then on every entry point and
 * callback does nothing.
 */
package com.belbelix.sdk.nativead.mediation.nornera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.Printer;
import android.view.View;

import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.Dumpable;
import com.belbelix.sdk.mediation.ImpressionOptions;
import com.belbelix.sdk.mediation.Latency;
import com.belbelix.sdk.mediation.Latent;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.ViewImpressionTracker;
import com.belbelix.sdk.mediation.ViewImpressionTrackerManager;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.mediation.nornera.Args;
import com.belbelix.sdk.mediation.nornera.NorneRaMediationAdapter;
import com.belbelix.sdk.nativead.NativeAdView;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.belbelix.sdk.nativeassets.mediation.NativeAdResourceLoader;
import com.belbelix.sdk.nativeassets.model.AdData;
import com.belbelix.sdk.nativeassets.model.NativeAdData;
import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;
import com.nornera.android.ads.nativeads.NativeAdManager;
import com.nornera.android.ads.nativeads.NativeAdResponse;

import java.io.IOException;
import java.util.List;

/**
 * Receives the SDK request results, the asset loader results and the impression tracker events,
 * because it passes itself to each of them.
 */
class NorneRaNativeAdAdapter
        extends NorneRaMediationAdapter
        implements Dumpable,
        Latent,
        ViewImpressionTracker.Listener,
        NativeMediationAdapter,
        NativeAdResourceLoader.Listener,
        NativeAdManager.RequestListener {

    @Nullable
    private AdData adData;
    /**
     * Kept after onAdReceived so that recordImpression and handleClick can report back to the SDK.
     */
    @Nullable
    private NativeAdResponse adResponse;
    @NonNull
    private final NativeMediationListener mediationListener;
    @NonNull
    private final AdRequest adRequest;
    /**
     * Set only by invalidateAd and never reset, so an adapter cannot be reused once it is
     * invalidated.
     */
    @VisibleForTesting
    boolean isDestroyed;

    @NonNull
    private final NativeAdResourceLoader resourceLoader;
    @NonNull
    private final ViewImpressionTrackerManager impressionTrackerManager;
    @NonNull
    private final Latency.Builder latencyBuilder;

    /**
     * Builds the real collaborators; the AdRequest is created once here, so every loadAd reuses
     * it.
     */
    NorneRaNativeAdAdapter(@NonNull Context context,
                                @NonNull Args args,
                                @NonNull NativeMediationListener mediationListener,
                                @NonNull MediationLogger mediationLogger) {

        this(context,
            args,
            mediationListener,
            mediationLogger,
            new NativeAdResourceLoader(context),
            new ViewImpressionTrackerManager(),
            new Latency.Builder(),
            args.buildAdRequest());
    }

    /**
     * Lets tests inject the loader, tracker manager, latency builder and request.
     */
    @VisibleForTesting
    NorneRaNativeAdAdapter(@NonNull Context context,
                               @NonNull Args args,
                               @NonNull NativeMediationListener mediationListener,
                               @NonNull MediationLogger mediationLogger,
                               @NonNull NativeAdResourceLoader resourceLoader,
                               @NonNull ViewImpressionTrackerManager impressionTrackerManager,
                               @NonNull Latency.Builder latencyBuilder,
                               @NonNull AdRequest adRequest) {

        // The context and logger are handed to the base class; the fields used below, such as
        // context and mediationLogger, come from there.
        super(context, mediationLogger);
        this.mediationListener = mediationListener;
        this.adRequest = adRequest;
        this.resourceLoader = resourceLoader;
        this.impressionTrackerManager = impressionTrackerManager;
        this.latencyBuilder = latencyBuilder;
    }

    //
    // region Activity lifecycle callbacks
    //

    @Override
    public void onActivityResumed() {
        // no action needed
    }

    @Override
    public void onActivityPaused() {
        // no action needed
    }

    /**
     * Invalidating here makes any SDK or loader callback that arrives after the activity is gone a
     * no-op.
     */
    @Override
    public void onActivityDestroyed() {
        invalidateAd();
    }

    //
    // region NativeMediationAdapter implementation
    //

    @Override
    public void loadAd() {
        // The request is sent before the listener hears onStartLoad.
        if (!isDestroyed) {
            NativeAdManager.requestAd(context, adRequest, this);

            mediationListener.onStartLoad();
        }
    }

    @Override
    public void interruptLoadAd() {
        // Invalidation comes first, so a response still pending is ignored; the interrupt is then
        // reported as ERROR, and any later call does nothing.
        if (!isDestroyed) {
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void renderAdView(@NonNull final NativeAdView nativeAdView,
                             @NonNull VisibilityChecker visibilityChecker,
                             @NonNull ImpressionOptions impressionOptions) {

        // Only adData is checked, and it is set only after the assets have downloaded.
        if (adData == null) {
            mediationLogger.error("[NorneRa] nativeAd does not available for showing");
            return;
        }

        nativeAdView.renderAdData(adData.coreAdData);

        // If the tracker cannot be added, the failure is logged and rendering goes on, but no
        // impression is then recorded for this view.
        final boolean viewTrackerAdded =
            impressionTrackerManager.add(nativeAdView, this, impressionOptions, visibilityChecker);
        if (!viewTrackerAdded) {
            mediationLogger.error("[NorneRa] nativeAd was unable to track impression");
        }

        final List<View> clickableViews = nativeAdView.getClickableViews();
        // Each clickable view gets its own listener, which replaces any OnClickListener it already
        // had.
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(v);
                }
            });
        }
    }

    @Override
    public void invalidateAd() {
        // Marks the adapter destroyed before releasing the loader and trackers, so any callback
        // they still deliver is dropped.
        isDestroyed = true;
        resourceLoader.release();
        impressionTrackerManager.clear();
    }

    @Override
    public void clear() {
        // Stops impression tracking only; adData and adResponse stay, so the ad can be rendered
        // again.
        impressionTrackerManager.clear();
    }

    @Override
    public void onAdReceived(@Nullable NativeAdResponse adResponse) {
        if (isDestroyed) {
            return;
        }

        // A null response counts as no fill and is reported as EMPTY.
        if (adResponse == null) {
            mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
            return;
        }

        this.adResponse = adResponse;
        // prepare AdData object
        final AdData.Builder adDataBuilder = new AdData.Builder()
                .setTitle(adResponse.getTitle())
                .setText(adResponse.getDescription())
                .setCallToAction(adResponse.getCallToAction());

        // image and icon initialisation
        final String iconUrl = adResponse.getIconUrl();
        // TextUtils.isEmpty treats both null and zero-length URLs as absent, so no icon setter is
        // added for them.
        if (!TextUtils.isEmpty(iconUrl)) {
            adDataBuilder.setIcon(new IconSetter(iconUrl));
        }

        final String imageUrl = adResponse.getMainImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            adDataBuilder.setImage(new ImageSetter(imageUrl));
        }

        // rating init
        final Double adStarRating = adResponse.getRating();
        // The rating is nullable and is unboxed into RatingSetter only when present; only the
        // value is passed on, with no scale.
        if (adStarRating != null) {
            adDataBuilder.setStarRating(new RatingSetter(adStarRating));
        }

        // begin native assets loading
        latencyBuilder.startCdnMeasure();
        resourceLoader.load(adDataBuilder.build(), this);
    }

    @Override
    public void onAdError(@Nullable AdError adError) {
        if (isDestroyed) {
            return;
        }

        if (adError != null) {
            // NO_FILL maps to EMPTY and every other error maps to ERROR; a null error is also
            // reported as EMPTY.
            switch (adError) {
                case NO_FILL:
                    mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
                    break;
                default:
                    mediationListener.onFailedToLoad(AdapterStatus.ERROR);
                    break;
            }
        } else {
            mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
        }
    }

    //
    // region Listener implementation
    //

    @Override
    public void onAllResourceLoaded(@NonNull AdData newAdData) {
        if (!isDestroyed) {
            // adData is stored before onBannerLoaded fires, so a renderAdView call made from that
            // callback finds the data.
            adData = newAdData;
            latencyBuilder.stopCdnMeasure();
            mediationListener.onBannerLoaded();
        }
    }

    @Override
    public void onFailedToLoad(@NonNull IOException ioe) {
        if (!isDestroyed) {
            // An asset download failure is reported as ERROR even though the SDK returned a
            // response.
            mediationLogger.error("[NorneRa] failed to load images", ioe);
            latencyBuilder.stopCdnMeasure();

            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    //
    // region ViewImpressionTracker.Listener implementation
    //

    @Override
    public void recordImpression(@NonNull View adView) {
        if (!isDestroyed) {
            // The SDK is told of the impression only when a response is held, but onBannerShow
            // fires either way.
            if (adResponse != null) {
                adResponse.registerImpression(adView.getContext());
            }

            mediationListener.onBannerShow();
        }
    }

    //
    // region Latent implementation
    //

    @Nullable
    @Override
    public Latency getLatency() {
        return latencyBuilder.build();
    }

    //
    // region Dumpable implementation
    //

    @Override
    public void dump(@NonNull Printer pw, @NonNull String prefix) {
        // The adapter's line is followed by the tracker manager's dump, indented two more spaces.
        pw.println(
                prefix
                        + "NorneRaNativeMediationAdapter ("
                        + toString()
                        + ") {"
                        + Integer.toHexString(System.identityHashCode(this))
                        + "}");
        impressionTrackerManager.dump(pw, prefix + "  ");
    }

    @NonNull
    @Override
    public String toString() {
        // Only the destroyed state is shown, and dump includes it.
        return "isDestroyed:" + isDestroyed;
    }

    //
    // region helpers
    //

    @VisibleForTesting
    void handleClick(@NonNull View v) {
        // onBannerClicked fires only when performClick returns true; with no response or a false
        // result, the click goes unreported.
        if (!isDestroyed) {
            if (adResponse != null && adResponse.performClick(v.getContext())) {
                mediationListener.onBannerClicked();
            }
        }
    }

    /**
     * Captures the URL string rather than the response, so applying it does not depend on
     * adResponse.
     */
    private static final class IconSetter implements NativeAdData.Setter {
        @NonNull
        private final String iconUrl;

        private IconSetter(@NonNull String iconUrl) {
            this.iconUrl = iconUrl;
        }

        @Override
        public Object set(@NonNull Object builder) {
            return applyIcon((NativeAdData.AdData.Image.Builder) builder);
        }

        private NativeAdData.AdData.Image.Builder applyIcon(@NonNull NativeAdData.AdData.Image.Builder builder) {
            return builder.setUrl(iconUrl);
        }
    }

    /**
     * Works the same way as IconSetter, but for the main image URL.
     */
    private static final class ImageSetter implements NativeAdData.Setter {
        @NonNull
        private final String imageUrl;

        private ImageSetter(@NonNull String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public Object set(@NonNull Object builder) {
            return applyImage((NativeAdData.AdData.Image.Builder) builder);
        }

        private NativeAdData.AdData.Image.Builder applyImage(@NonNull NativeAdData.AdData.Image.Builder builder) {
            return builder.setUrl(imageUrl);
        }
    }

    /**
     * Sets only the rating value on the builder, leaving the scale to the builder's own handling.
     */
    private static final class RatingSetter implements NativeAdData.Setter {
        private final double value;

        private RatingSetter(double adStarRating) {
            value = adStarRating;
        }

        @Override
        public Object set(@NonNull Object builder) {
            return applyRating((NativeAdData.AdData.Rating.Builder) builder);
        }

        private NativeAdData.AdData.Rating.Builder applyRating(@NonNull NativeAdData.AdData.Rating.Builder builder) {
            return builder.setValue(value);
        }
    }
}
