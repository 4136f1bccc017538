// Stand-in for the belbelix SDK's network-side AdData: a NativeAdData.AdData whose image URLs are still to be loaded.
package com.belbelix.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdData {

    @NonNull
    public final NativeAdData.AdData coreAdData;

    AdData(@NonNull NativeAdData.AdData coreAdData) {
        this.coreAdData = coreAdData;
    }

    /** URLs of the images that have no drawable yet. */
    @NonNull
    public Set<String> getUnloadedImageUrls() {
        Set<String> urls = new LinkedHashSet<>();
        for (NativeAdData.AdData.Image image : images(coreAdData)) {
            if (image != null && image.drawable == null && !TextUtils.isEmpty(image.url)) {
                urls.add(image.url);
            }
        }
        return urls;
    }

    /** A copy whose images get the drawables loaded for their URLs. */
    @NonNull
    public AdData withDrawables(@NonNull Map<String, Drawable> loaded) {
        NativeAdData.AdData c = coreAdData;
        NativeAdData.AdData.AdChoice adChoice = c.adChoice == null ? null
                : new NativeAdData.AdData.AdChoice(with(c.adChoice.icon, loaded), c.adChoice.clickUrl);
        return new AdData(new NativeAdData.AdData(c.title, c.text, c.callToAction, with(c.icon, loaded),
                with(c.image, loaded), c.starRating, adChoice));
    }

    private static NativeAdData.AdData.Image with(@Nullable NativeAdData.AdData.Image image, Map<String, Drawable> loaded) {
        if (image == null || image.drawable != null || !loaded.containsKey(image.url)) {
            return image;
        }
        return new NativeAdData.AdData.Image(image.url, loaded.get(image.url));
    }

    private static NativeAdData.AdData.Image[] images(NativeAdData.AdData c) {
        return new NativeAdData.AdData.Image[]{c.icon, c.image, c.adChoice == null ? null : c.adChoice.icon};
    }

    public static class Builder {
        private final NativeAdData.AdData.Builder core = new NativeAdData.AdData.Builder();

        public Builder setTitle(@Nullable String title) {
            core.setTitle(title);
            return this;
        }

        public Builder setText(@Nullable String text) {
            core.setText(text);
            return this;
        }

        public Builder setCallToAction(@Nullable String callToAction) {
            core.setCallToAction(callToAction);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setIcon(@Nullable NativeAdData.Setter setter) {
            core.setIcon(setter);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setImage(@Nullable NativeAdData.Setter setter) {
            core.setImage(setter);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setStarRating(@Nullable NativeAdData.Setter setter) {
            core.setStarRating(setter);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder setAdChoice(@Nullable NativeAdData.Setter setter) {
            core.setAdChoice(setter);
            return this;
        }

        /** Applies the setters now; the image URLs are loaded later by NativeAdResourceLoader. */
        public AdData build() {
            return new AdData(core.build());
        }
    }
}
