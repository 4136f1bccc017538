/*
 * Handles AdMob content native ads and acts as the loader's content-ad callback itself.
 * onContentAdLoaded stores the ad and reports it loaded. createNativeAdView copies the ad's logo,
 * first image and texts into the app's view, then binds the cover, title, text and call-to-action
 * views to a NativeContentAdView. The stored ad is destroyed on invalidation.
 */
package com.belbelix.sdk.nativead.mediation.admob;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.admob.Args;
import com.belbelix.sdk.nativead.mediation.NativeMediationListener;
import com.belbelix.sdk.nativeassets.model.NativeAdData;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

class ContentAdapter extends AdMobNativeAdapter implements NativeContentAd.OnContentAdLoadedListener {

    /**
     * Null until onContentAdLoaded runs; while it is null, createNativeAdView returns null.
     */
    @Nullable
    private NativeContentAd contentAd;

    ContentAdapter(@NonNull Args args,
                   @NonNull Context context,
                   @NonNull NativeMediationListener mediationListener,
                   @NonNull MediationLogger mediationLogger) {
        super(args, context, mediationListener, mediationLogger);
    }

    @NonNull
    @Override
    protected AdLoader.Builder configureAdLoader(@NonNull AdLoader.Builder builder) {
        // This object, already the AdListener, is also registered as the content-ad listener.
        return builder.forContentAd(this);
    }

    @Nullable
    @Override
    protected NativeAdView createNativeAdView(@NonNull com.belbelix.sdk.nativead.NativeAdView nativeAdView) {
        NativeContentAdView adView = null;
        if (contentAd != null) {
            NativeAdData.AdData adData = new NativeAdData.AdData.Builder()
                    .setIcon(new NativeAdData.Setter<NativeAdData.AdData.Image.Builder>() {
                        @Override
                        public NativeAdData.AdData.Image.Builder set(@NonNull NativeAdData.AdData.Image.Builder builder) {
                            // The content ad's logo fills the icon slot; with no logo, nothing is
                            // set.
                            final NativeAd.Image icon = contentAd.getLogo();
                            if (icon != null) {
                                builder.setUrl(icon.getUri().toString())
                                        .setDrawable(icon.getDrawable());
                            }
                            return builder;
                        }
                    })
                    .setImage(new NativeAdData.Setter<NativeAdData.AdData.Image.Builder>() {
                        @Override
                        public NativeAdData.AdData.Image.Builder set(@NonNull NativeAdData.AdData.Image.Builder builder) {
                            // Only images.get(0) is used; a null or empty list leaves the cover
                            // image unset.
                            final List<NativeAd.Image> images = contentAd.getImages();
                            if (images != null && !images.isEmpty()) {
                                final NativeAd.Image image = images.get(0);
                                builder.setUrl(image.getUri().toString())
                                        .setDrawable(image.getDrawable());
                            }
                            return builder;
                        }
                    })
                    .setTitle(contentAd.getHeadline() == null ? null : contentAd.getHeadline().toString())
                    .setText(contentAd.getBody() == null ? null : contentAd.getBody().toString())
                    .setCallToAction(contentAd.getCallToAction() == null ? null : contentAd.getCallToAction().toString())
                    .build();

            final ImageView adChoiceView = new ImageView(nativeAdView.getContext());
            adChoiceView.setImageResource(R.drawable.avo_admob_nativead_empty_ad_choice);

            nativeAdView.renderAdData(adData, adChoiceView);

            // Unlike the app-install case, no icon or star-rating view is registered, so the logo
            // shown in the icon view is not bound to the AdMob view.
            adView = new NativeContentAdView(nativeAdView.getContext());
            adView.setImageView(nativeAdView.getCoverImageView());
            adView.setHeadlineView(nativeAdView.getTitleView());
            adView.setBodyView(nativeAdView.getTextView());
            adView.setCallToActionView(nativeAdView.getCallToActionView());
            adView.setNativeAd(contentAd);
        }
        return adView;
    }

    @Override
    public void invalidateAd() {
        super.invalidateAd();
        // Base invalidation runs first, then the loaded ad is destroyed; with no ad loaded, only
        // the base step happens.
        if (contentAd != null) {
            contentAd.destroy();
        }
    }

    @Override
    public void onContentAdLoaded(@NonNull NativeContentAd nativeContentAd) {
        // The ad is stored before onBannerLoaded, so it is available as soon as the listener is
        // told.
        this.contentAd = nativeContentAd;
        mediationListener.onBannerLoaded();
    }

    @Override
    public int getUniqueId() {
        return 2;
    }
}
