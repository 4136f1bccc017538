/*
 * Loads one MoPub native ad, converts its fields into an AdData, preloads that data's images, and
 * reports each stage to a NativeMediationListener. loadAd starts a MoPub request, and MoPub
 * answers through onNativeLoad or onNativeFail. onNativeLoad keeps the NativeAd, reads it through
 * the subclass's createAdContent and hands the built AdData to a NativeAdResourceLoader, whose
 * callbacks finish the load and stop the CDN latency timer. The adapter also registers itself as
 * MoPub's renderer, so rendering the NativeAd calls back into the subclass. Once invalidated is
 * set, loadAd, interruptLoadAd and every callback return early.
 */
package com.belbelix.sdk.nativead.mediation.mopub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;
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
import com.belbelix.sdk.mediation.mopub.Args;
import com.belbelix.sdk.nativead.NativeAdView;
import com.belbelix.sdk.nativead.mediation.NativeMediationAdapter;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.belbelix.sdk.nativeassets.mediation.NativeAdResourceLoader;
import com.belbelix.sdk.nativeassets.model.AdData;
import com.belbelix.sdk.nativeassets.model.NativeAdData;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import java.io.IOException;

/** Internal implementation of MoPub adapter meant to serve their native ads */
@SuppressWarnings("deprecation")
abstract class BaseMopubNativeAdapter
        implements Dumpable, Latent, NativeMediationAdapter, NativeAdResourceLoader.Listener,
        MoPubAdRenderer<BaseNativeAd>, MoPubNative.MoPubNativeNetworkListener,
        NativeAd.MoPubNativeEventListener {

    @NonNull
    private final NativeMediationListener mediationListener;
    @NonNull
    private final MoPubNative mopubNative;
    @NonNull
    private final NativeAdResourceLoader resourceLoader;
    @NonNull
    private final Drawable privacyIcon;
    @NonNull
    final MediationLogger logger;
    @NonNull
    private final Latency.Builder latencyBuilder;

    /**
     * Set only in onNativeLoad's resource-load success path, after all images are loaded;
     * renderAdView refuses to render while it is null.
     */
    @Nullable
    AdData adData;

    /**
     * Set as soon as MoPub delivers an ad, which is before its images are loaded, so a non-null
     * value alone does not mean the ad is ready to show.
     */
    private NativeAd nativeAd;
    /**
     * One-way flag: it is set by invalidateAd and never cleared, so an invalidated adapter cannot
     * load again.
     */
    private boolean invalidated;


    BaseMopubNativeAdapter(@NonNull Args args,
                           @NonNull Context context,
                           @NonNull NativeMediationListener mediationListener,
                           @NonNull MediationLogger logger) {

        // The adapter is the network listener, so onNativeLoad and onNativeFail receive the result
        // of makeRequest.
        this.mopubNative = new MoPubNative(context, args.adUnitId, this);
        // Registering itself means MoPub routes rendering through this object's supports and
        // renderAdView(View, BaseNativeAd).
        this.mopubNative.registerAdRenderer(this);

        this.mediationListener = mediationListener;
        this.logger = logger;
        this.resourceLoader = new NativeAdResourceLoader(context);
        // Fallback privacy icon, used when the ad gives no privacy icon URL.
        this.privacyIcon = Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(context);
        this.latencyBuilder = new Latency.Builder();
    }


    @Override
    @UiThread
    public void onActivityResumed() {
    }

    @Override
    @UiThread
    public void onActivityPaused() {
    }

    @Override
    @UiThread
    public void onActivityDestroyed() {
        // Destroying the activity invalidates the adapter for good: the MoPub objects are
        // destroyed and later callbacks are ignored.
        invalidateAd();
    }

    @Override
    @UiThread
    public void loadAd() {
        // After invalidation no request is made and onStartLoad is not reported.
        if (invalidated) {
            return;
        }
        this.mopubNative.makeRequest();
        this.mediationListener.onStartLoad();
    }


    @Override
    @UiThread
    public void clear() {
        // Only the event listener is detached, which silences impression, click and close
        // callbacks. The ad stays alive, and renderAdView attaches the listener again.
        if (this.nativeAd != null) {
            this.nativeAd.setMoPubNativeEventListener(null);
        }
    }

    @Override
    public void interruptLoadAd() {
        // The guard means the ERROR result is reported only once, and never after another path has
        // already invalidated the adapter.
        if (invalidated) {
            return;
        }
        invalidateAd();
        mediationListener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @Override
    @UiThread
    public void renderAdView(@NonNull NativeAdView nativeAdView,
                             @NonNull VisibilityChecker visibilityChecker,
                             @NonNull ImpressionOptions impressionOptions) {
        // Both values are needed: nativeAd comes from MoPub, while adData exists only after the
        // images have loaded. A call made between those two points is logged and ignored.
        if (nativeAd != null && adData != null) {
            // The listener is attached again here because clear may have removed it.
            nativeAd.setMoPubNativeEventListener(this);
            // prepare runs before renderAdView, and MoPub then renders through the renderer
            // registered in the constructor.
            nativeAd.prepare(nativeAdView);
            nativeAd.renderAdView(nativeAdView);
        } else {
            logger.error("[MoPub] nativeAd does not available for showing");
        }
    }

    @Override
    public void invalidateAd() {
        // The flag is set first so that any callback arriving afterwards returns early instead of
        // reaching the listener.
        this.invalidated = true;
        this.mopubNative.destroy();
        if (this.nativeAd != null) {
            this.nativeAd.setMoPubNativeEventListener(null);
            this.nativeAd.destroy();
        }
    }

    @Override
    public void onNativeLoad(@NonNull NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // The subclass wraps the MoPub ad in plain getters, so the mapping below does not depend
        // on the ad type.
        final NativeAdContent ad = createAdContent(nativeAd.getBaseNativeAd());
        // Title, text and call to action are copied now. Icon, image, rating and ad-choice values
        // are deferred setters: each one receives a builder as Object and casts it to the builder
        // type it expects.
        final AdData.Builder builder = new AdData.Builder()
                .setTitle(ad.getTitle())
                .setText(ad.getText())
                .setCallToAction(ad.getCallToAction())
                .setIcon(new NativeAdData.Setter() {
                    @Override
                    public Object set(@NonNull Object o) {
                        return applyIcon((NativeAdData.AdData.Image.Builder) o);
                    }

                    public NativeAdData.AdData.Image.Builder applyIcon(@NonNull
                                                                       NativeAdData.AdData.Image.Builder builder) {
                        return builder.setUrl(ad.getIconUrl());
                    }
                })
                .setImage(new NativeAdData.Setter() {
                    @Override
                    public Object set(@NonNull Object o) {
                        return applyImage((NativeAdData.AdData.Image.Builder) o);
                    }

                    public NativeAdData.AdData.Image.Builder applyImage(@NonNull
                                                                        NativeAdData.AdData.Image.Builder builder) {
                        return builder.setUrl(ad.getImageUrl());
                    }
                })
                .setStarRating(new NativeAdData.Setter() {
                    @Override
                    public Object set(@NonNull Object o) {
                        return applyRating((NativeAdData.AdData.Rating.Builder) o);
                    }

                    public NativeAdData.AdData.Rating.Builder applyRating(@NonNull
                                                                          NativeAdData.AdData.Rating.Builder ratingBuilder) {
                        return ratingBuilder.setValue(ad.getStarRating());
                    }
                })
                .setAdChoice(new NativeAdData.Setter() {
                    @Override
                    public Object set(@NonNull Object o) {
                        return applyAdChoice((NativeAdData.AdData.AdChoice.Builder) o);
                    }

                    public NativeAdData.AdData.AdChoice.Builder applyAdChoice(@NonNull NativeAdData.AdData.AdChoice.Builder adChoiceBuilder) {
                        return adChoiceBuilder.setIcon(new NativeAdData.Setter() {
                            @Override
                            public Object set(@NonNull Object o) {
                                return applyAdChoiceIcon((NativeAdData.AdData.Image.Builder) o);
                            }

                            public NativeAdData.AdData.Image.Builder applyAdChoiceIcon(@NonNull NativeAdData.AdData.Image.Builder builder) {
                                // A null or empty privacy URL falls back to the bundled
                                // privacyIcon drawable; otherwise the remote URL is used.
                                String imageUrl = ad.getPrivacyIconUrl();
                                if (TextUtils.isEmpty(imageUrl)) {
                                    builder.setDrawable(privacyIcon);
                                } else {
                                    builder.setUrl(imageUrl);
                                }
                                return builder.setUrl(imageUrl);
                            }
                        }).setClickUrl(ad.getClickUrl());
                    }
                });

        // Measures the time from here until the resource loader reports success or failure.
        this.latencyBuilder.startCdnMeasure();
        this.resourceLoader.load(builder.build(), this);
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (invalidated) {
            return;
        }
        // Invalidating before reporting destroys the MoPub objects and blocks any later callback.
        invalidateAd();

        // A no-fill response counts as EMPTY. For example, NETWORK_NO_FILL gives EMPTY, while any
        // other code, such as a network error, gives ERROR.
        switch (errorCode) {
            case EMPTY_AD_RESPONSE:
            case NETWORK_NO_FILL:
                mediationListener.onFailedToLoad(AdapterStatus.EMPTY);
                break;
            default:
                mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    @NonNull
    public View createAdView(@NonNull Context context,
                             @Nullable ViewGroup parent) {
        // Views are always supplied by the caller as NativeAdView through renderAdView, so MoPub
        // is never asked to create one.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onImpression(View view) {
        if (invalidated) {
            return;
        }

        // A MoPub impression is reported to the listener as a banner show.
        mediationListener.onBannerShow();
    }

    @Override
    public void onClick(View view) {
        if (invalidated) {
            return;
        }

        mediationListener.onBannerClicked();
    }

    @Override
    public void onAllResourceLoaded(@NonNull AdData newAdData) {
        if (invalidated) {
            return;
        }

        // The timer stops before adData is set. Storing adData is what allows renderAdView to
        // proceed, and only then is the load reported.
        latencyBuilder.stopCdnMeasure();
        adData = newAdData;
        mediationListener.onBannerLoaded();
    }

    @Override
    public void onFailedToLoad(@NonNull IOException e) {
        if (invalidated) {
            return;
        }

        // The timer is also stopped on failure, so the latency covers either outcome. adData stays
        // null here, so rendering is refused.
        latencyBuilder.stopCdnMeasure();
        logger.error("[MoPub] failed to load images", e);
        mediationListener.onFailedToLoad(AdapterStatus.ERROR);
    }

    @Override
    public void onClose() {
        if (invalidated) {
            return;
        }

        mediationListener.onBannerClose();
    }

    @Nullable
    @Override
    public Latency getLatency() {
        return latencyBuilder.build();
    }

    @Override
    public void dump(@NonNull Printer pw, @NonNull String prefix) {
        // The identity hash in hex tells apart instances whose toString output is the same.
        pw.println(prefix+"MoPubNativeMediationAdapter ("+toString()+") {"+ Integer.toHexString(System.identityHashCode(this))+"}");
    }

    /**
     * Called once for each ad in onNativeLoad, and it must not return null. Each subclass casts
     * the ad to the concrete type it handles.
     */
    @NonNull
    protected abstract NativeAdContent createAdContent(@NonNull BaseNativeAd ad);

    /**
     * Any getter may return null. The star rating is a boxed Double, so a missing rating is null
     * rather than zero.
     */
    interface NativeAdContent {
        @Nullable
        String getTitle();

        @Nullable
        String getText();

        @Nullable
        String getCallToAction();

        @Nullable
        String getIconUrl();

        @Nullable
        String getImageUrl();

        @Nullable
        Double getStarRating();

        @Nullable
        String getPrivacyIconUrl();

        @Nullable
        String getClickUrl();
    }
}
