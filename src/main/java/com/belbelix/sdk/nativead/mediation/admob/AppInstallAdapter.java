/*
 * Handles AdMob app-install native ads. The loader callback stores the ad and reports it loaded.
 * createNativeAdView later copies its icon, first image, texts and star rating into the app's view
 * and binds those same child views to a NativeAppInstallAdView. The stored ad is destroyed when
 * the adapter is invalidated.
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
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.List;

class AppInstallAdapter extends AdMobNativeAdapter {

    /**
     * Set only by the loader callback. It stays null until an ad arrives, and while it is null
     * createNativeAdView returns null.
     */
    @Nullable
    private NativeAppInstallAd appInstallAd;

    AppInstallAdapter(@NonNull Args args,
                      @NonNull Context context,
                      @NonNull NativeMediationListener mediationListener,
                      @NonNull MediationLogger mediationLogger) {
        super(args, context, mediationListener, mediationLogger);
    }

    @NonNull
    @Override
    protected AdLoader.Builder configureAdLoader(@NonNull AdLoader.Builder builder) {
        // The callback stores the ad before reporting onBannerLoaded, so the ad is available as
        // soon as the listener is told.
        return builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(@Nullable NativeAppInstallAd nativeAppInstallAd) {
                appInstallAd = nativeAppInstallAd;
                mediationListener.onBannerLoaded();
            }
        });
    }

    @Nullable
    @Override
    protected NativeAdView createNativeAdView(@NonNull com.belbelix.sdk.nativead.NativeAdView nativeAdView) {
        NativeAppInstallAdView adView = null;

        if (appInstallAd != null) {
            // Each text asset is converted with toString only when present, so a missing headline,
            // body or call to action is passed as null.
            NativeAdData.AdData adData = new NativeAdData.AdData.Builder()
                    .setIcon(new NativeAdData.Setter<NativeAdData.AdData.Image.Builder>() {
                        @Override
                        public NativeAdData.AdData.Image.Builder set(@NonNull NativeAdData.AdData.Image.Builder builder) {
                            // Without an icon the image builder is returned unchanged, with no url
                            // or drawable set.
                            final NativeAd.Image icon = appInstallAd.getIcon();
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
                            // Only the first image is used. For example, with three images,
                            // images.get(0) fills the cover and the other two are ignored; a null
                            // or empty list leaves the builder untouched.
                            final List<NativeAd.Image> images = appInstallAd.getImages();
                            if (images != null && !images.isEmpty()) {
                                final NativeAd.Image image = images.get(0);
                                builder.setUrl(image.getUri().toString())
                                        .setDrawable(image.getDrawable());
                            }
                            return builder;
                        }
                    })
                    .setTitle(appInstallAd.getHeadline() == null ? null : appInstallAd.getHeadline().toString())
                    .setText(appInstallAd.getBody() == null ? null : appInstallAd.getBody().toString())
                    .setCallToAction(appInstallAd.getCallToAction() == null ? null : appInstallAd.getCallToAction().toString())
                    .setStarRating(new NativeAdData.Setter<NativeAdData.AdData.Rating.Builder>() {
                        @Override
                        public NativeAdData.AdData.Rating.Builder set(@NonNull NativeAdData.AdData.Rating.Builder builder) {
                            // The rating is passed on exactly as the ad returns it.
                            return builder.setValue(appInstallAd.getStarRating());
                        }
                    })
                    .build();

            // An ImageView showing the drawable resource is handed to renderAdData as the
            // ad-choices view.
            final ImageView adChoiceView = new ImageView(nativeAdView.getContext());
            adChoiceView.setImageResource(R.drawable.avo_admob_nativead_empty_ad_choice);

            // Rendering fills the app's child views first, and the calls below register those same
            // views with the AdMob view.
            nativeAdView.renderAdData(adData, adChoiceView);

            adView = new NativeAppInstallAdView(nativeAdView.getContext());
            adView.setIconView(nativeAdView.getIconView());
            adView.setImageView(nativeAdView.getCoverImageView());
            adView.setHeadlineView(nativeAdView.getTitleView());
            adView.setBodyView(nativeAdView.getTextView());
            adView.setCallToActionView(nativeAdView.getCallToActionView());
            adView.setStarRatingView(nativeAdView.getStarRatingView());

            // setNativeAd is called only after every asset view is assigned.
            adView.setNativeAd(appInstallAd);
        }
        return adView;
    }

    @Override
    public void invalidateAd() {
        // The base step sets invalidated and clears tracking before the ad is destroyed; with no
        // ad loaded, only the base step runs.
        super.invalidateAd();
        if (appInstallAd != null) {
            appInstallAd.destroy();
        }
    }

    @Override
    public int getUniqueId() {
        // Returns 1 here and 2 in ContentAdapter, so the two formats have different ids.
        return 1;
    }
}
