/*
 * Wraps a Facebook Audience Network NativeAd as a native mediation adapter, taking each ad from
 * request to rendered view. The constructor makes itself the NativeAd's listener, and loadAd
 * starts the SDK request. onAdLoaded copies the text fields and any icon, cover image and star
 * rating into an AdData builder, then hands it to a NativeAdResourceLoader to download the assets.
 * When the loader succeeds, adData is stored and the mediation listener is told the banner loaded;
 * renderAdView works only after that point. The isDestroyed flag from the base class and an
 * identity check on the Ad gate the callbacks.
 */
package com.belbelix.sdk.nativead.mediation.facebook;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Printer;
import android.view.View;
import android.view.ViewGroup;

import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.Dumpable;
import com.belbelix.sdk.mediation.ImpressionOptions;
import com.belbelix.sdk.mediation.Latency;
import com.belbelix.sdk.mediation.Latent;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.mediation.facebook.Args;
import com.belbelix.sdk.mediation.facebook.FacebookMediationAdapter;
import com.belbelix.sdk.nativead.NativeAdView;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.belbelix.sdk.nativeassets.mediation.NativeAdResourceLoader;
import com.belbelix.sdk.nativeassets.model.AdData;
import com.belbelix.sdk.nativeassets.model.NativeAdData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.IOException;
import java.util.List;

/**
 * Receives SDK callbacks because the constructor registers it on the NativeAd, and loader
 * callbacks because onAdLoaded passes itself to load; isDestroyed, mediationListener and
 * mediationLogger come from the base class.
 */
class FacebookNativeAdAdapter
        extends FacebookMediationAdapter<NativeMediationListener>
        implements Dumpable, Latent, NativeMediationAdapter,
        NativeAdResourceLoader.Listener {

    /**
     * When false, renderAdView passes a null media view instead of building a MediaView.
     */
    private final boolean videoAllowed;
    @NonNull
    private final NativeAdResourceLoader resourceLoader;
    @NonNull
    private final NativeAd nativeAd;
    @NonNull
    private final Latency.Builder latencyBuilder;
    /**
     * Stays null until onAllResourceLoaded runs, so it also signals that the assets have finished
     * downloading.
     */
    @Nullable
    private AdData adData;

    FacebookNativeAdAdapter(@NonNull Args args, @NonNull Context context, boolean videoAllowed,
                            @NonNull NativeMediationListener mediationListener,
                            @NonNull MediationLogger mediationLogger) {

        super(args, mediationListener, mediationLogger);

        this.videoAllowed = videoAllowed;
        this.resourceLoader = new NativeAdResourceLoader(context);

        // The listener is set here so that onAdLoaded, onError, onAdClicked and
        // onLoggingImpression arrive on this adapter; invalidateAd removes it again.
        nativeAd = new NativeAd(context, args.placementId);
        nativeAd.setAdListener(this);

        latencyBuilder = new Latency.Builder();
    }

    //
    // region NativeMediationAdapter implementation
    //

    @Override
    public void loadAd() {
        super.loadAd();

        nativeAd.loadAd();
    }

    @UiThread
    @Override
    public void renderAdView(@NonNull final NativeAdView nativeAdView,
                             @NonNull VisibilityChecker visibilityChecker,
                             @NonNull ImpressionOptions impressionOptions) {

        // Two separate conditions must both hold: the SDK must report the ad as loaded, and the
        // asset download must have produced adData; if either is missing, the call only logs.
        if (!nativeAd.isAdLoaded() || adData == null) {
            mediationLogger.error("[Facebook] nativeAd does not available for showing");
            return;
        }

        // The AdChoices view is built fresh for each render, using the target view's context.
        final AdChoicesView adChoicesView = new AdChoicesView(nativeAdView.getContext(), nativeAd, true);

        final MediaView mediaView;
        if (videoAllowed) {
            mediaView = new MediaView(nativeAdView.getContext());
            mediaView.setBackgroundColor(Color.TRANSPARENT);
            // MATCH_PARENT on both axes lets the media view fill whatever container NativeAdView
            // places it in.
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mediaView.setNativeAd(nativeAd);
        } else {
            mediaView = null;
        }

        // mediaView may be null here when video is not allowed.
        final NativeAdView.MediaParams mediaParams = new NativeAdView.MediaParams.Builder()
                .setMediaView(mediaView)
                .setClickable(true)
                .build();

        nativeAdView.renderAdData(adData.coreAdData, adChoicesView, mediaParams);

        final List<View> clickableViews = nativeAdView.getClickableViews();
        // Registration happens only when the view exposes clickable views, so with an empty list
        // the SDK gets no views to track clicks on.
        if (!clickableViews.isEmpty()) {
            nativeAd.registerViewForInteraction(nativeAdView, clickableViews);
        }
    }

    @Override
    public void invalidateAd() {
        // Views are unregistered and the listener is detached before destroy, so no SDK callback
        // reaches this adapter afterwards; the base-class teardown runs last.
        nativeAd.unregisterView();
        nativeAd.setAdListener(null);
        nativeAd.destroy();

        super.invalidateAd();
    }

    @Override
    public void clear() {
        // Only unregisters views; nativeAd and adData are kept, so renderAdView can bind the same
        // ad again later.
        nativeAd.unregisterView();
    }

    //
    // region AdListener implementation
    //

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors for any Ad other than this adapter's NativeAd are dropped.
        if (ad == nativeAd) {
            super.onError(ad, adError);
        }
    }

    @Override
    public void onAdLoaded(@NonNull Ad ad) {
        // Ignores late loads after invalidation, and loads for any other Ad instance.
        if (isDestroyed || ad != nativeAd) {
            return;
        }

        final AdData.Builder adDataBuilder = new AdData.Builder()
                .setTitle(nativeAd.getAdTitle())
                .setText(nativeAd.getAdBody())
                .setCallToAction(nativeAd.getAdCallToAction());

        // image and icon initialisation
        if (nativeAd.getAdIcon() != null) {
            // The icon URL is read from nativeAd when set is called, not when this setter is
            // created; set casts its argument to an image builder.
            adDataBuilder.setIcon(new NativeAdData.Setter() {
                @Override
                public Object set(@NonNull Object builder) {
                    return applyIcon((NativeAdData.AdData.Image.Builder) builder);
                }

                private NativeAdData.AdData.Image.Builder applyIcon(@NonNull NativeAdData.AdData.Image.Builder builder) {
                    return builder.setUrl(nativeAd.getAdIcon().getUrl());
                }

            });
        }
        if (nativeAd.getAdCoverImage() != null) {
            adDataBuilder.setImage(new NativeAdData.Setter() {
                @Override
                public Object set(@NonNull Object builder) {
                    return applyImage((NativeAdData.AdData.Image.Builder) builder);
                }

                private NativeAdData.AdData.Image.Builder applyImage(@NonNull NativeAdData.AdData.Image.Builder builder) {
                    return builder.setUrl(nativeAd.getAdCoverImage().getUrl());
                }
            });
        }

        // rating init
        final NativeAd.Rating adStarRating = nativeAd.getAdStarRating();
        // The rating carries both the scale and the value, for example a value of 4.5 on a scale
        // of 5.
        if (adStarRating != null) {
            adDataBuilder.setStarRating(new NativeAdData.Setter() {
                @Override
                public Object set(@NonNull Object builder) {
                    return applyRating((NativeAdData.AdData.Rating.Builder) builder);
                }

                private NativeAdData.AdData.Rating.Builder applyRating(@NonNull NativeAdData.AdData.Rating.Builder builder) {
                    return builder
                            .setScale(adStarRating.getScale())
                            .setValue(adStarRating.getValue());
                }
            });
        }

        // begin native assets loading
        latencyBuilder.startCdnMeasure();
        resourceLoader.load(adDataBuilder.build(), this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (ad == nativeAd) {
            super.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The SDK's impression callback is reported to the mediation listener as onBannerShow.
        if (!isDestroyed && ad == nativeAd) {
            mediationListener.onBannerShow();
        }
    }

    //
    // region Dumpable implementation
    //

    @Override
    public void dump(@NonNull Printer pw, @NonNull String prefix) {
        // Prints one line holding toString and the identity hash in hex, so different adapter
        // instances can be told apart.
        pw.println(prefix + "FacebookNativeMediationAdapter (" + toString() + ") {" + Integer.toHexString(System.identityHashCode(this)) + "}");
    }

    //
    // region Latent implementation
    //

    @Nullable
    @Override
    public Latency getLatency() {
        // Builds a new Latency from the builder on each call, so it reflects whichever CDN
        // measurements have been started or stopped so far.
        return latencyBuilder.build();
    }


    //
    // region Listener implementation
    //

    @Override
    public void onAllResourceLoaded(@NonNull AdData adData) {
        // After invalidation the downloaded data is discarded and the listener hears nothing.
        if (!isDestroyed) {
            latencyBuilder.stopCdnMeasure();
            this.adData = adData;
            mediationListener.onBannerLoaded();
        }
    }

    @Override
    public void onFailedToLoad(@NonNull IOException ioe) {
        // A download failure is reported as AdapterStatus.ERROR, even though the SDK load itself
        // succeeded.
        if (!isDestroyed) {
            latencyBuilder.stopCdnMeasure();
            mediationLogger.error("[Facebook] failed to load images", ioe);
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public int getUniqueId() {
        return 6;
    }

    @Override
    public void onClose() {
        // Close events are forwarded only while the adapter is still live.
        if (!isDestroyed) {
            mediationListener.onBannerClose();
        }
    }

}
