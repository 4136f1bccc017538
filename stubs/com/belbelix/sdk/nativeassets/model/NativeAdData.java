// Stand-in for the belbelix SDK's NativeAdData: the asset set (texts, images, rating, ad choice) a NativeAdView renders.
package com.belbelix.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class NativeAdData {

    private NativeAdData() {
    }

    /** Fills a fresh builder of one asset. */
    public interface Setter<T> {
        T set(@NonNull T builder);
    }

    public static class AdData {
        @Nullable
        public final String title;
        @Nullable
        public final String text;
        @Nullable
        public final String callToAction;
        @Nullable
        public final Image icon;
        @Nullable
        public final Image image;
        @Nullable
        public final Rating starRating;
        @Nullable
        public final AdChoice adChoice;

        AdData(String title, String text, String callToAction, Image icon, Image image,
               Rating starRating, AdChoice adChoice) {
            this.title = title;
            this.text = text;
            this.callToAction = callToAction;
            this.icon = icon;
            this.image = image;
            this.starRating = starRating;
            this.adChoice = adChoice;
        }

        public static class Builder {
            private String title;
            private String text;
            private String callToAction;
            private Setter<Image.Builder> icon;
            private Setter<Image.Builder> image;
            private Setter<Rating.Builder> starRating;
            private Setter<AdChoice.Builder> adChoice;

            public Builder setTitle(@Nullable String title) {
                this.title = title;
                return this;
            }

            public Builder setText(@Nullable String text) {
                this.text = text;
                return this;
            }

            public Builder setCallToAction(@Nullable String callToAction) {
                this.callToAction = callToAction;
                return this;
            }

            public Builder setIcon(@Nullable Setter<Image.Builder> icon) {
                this.icon = icon;
                return this;
            }

            public Builder setImage(@Nullable Setter<Image.Builder> image) {
                this.image = image;
                return this;
            }

            public Builder setStarRating(@Nullable Setter<Rating.Builder> starRating) {
                this.starRating = starRating;
                return this;
            }

            public Builder setAdChoice(@Nullable Setter<AdChoice.Builder> adChoice) {
                this.adChoice = adChoice;
                return this;
            }

            /** Applies each setter to a fresh builder; an asset without a setter stays null. */
            public AdData build() {
                return new AdData(title, text, callToAction,
                        icon == null ? null : icon.set(new Image.Builder()).build(),
                        image == null ? null : image.set(new Image.Builder()).build(),
                        starRating == null ? null : starRating.set(new Rating.Builder()).build(),
                        adChoice == null ? null : adChoice.set(new AdChoice.Builder()).build());
            }
        }

        public static class Image {
            @Nullable
            public final String url;
            @Nullable
            public final Drawable drawable;

            Image(String url, Drawable drawable) {
                this.url = url;
                this.drawable = drawable;
            }

            public static class Builder {
                private String url;
                private Drawable drawable;

                public Builder setUrl(@Nullable String url) {
                    this.url = url;
                    return this;
                }

                public Builder setDrawable(@Nullable Drawable drawable) {
                    this.drawable = drawable;
                    return this;
                }

                Image build() {
                    return new Image(url, drawable);
                }
            }
        }

        public static class Rating {
            @Nullable
            public final Double value;
            public final double scale;

            Rating(Double value, double scale) {
                this.value = value;
                this.scale = scale;
            }

            public static class Builder {
                private Double value;
                private double scale = 5;

                public Builder setValue(@Nullable Double value) {
                    this.value = value;
                    return this;
                }

                public Builder setScale(double scale) {
                    this.scale = scale;
                    return this;
                }

                Rating build() {
                    return new Rating(value, scale);
                }
            }
        }

        public static class AdChoice {
            @Nullable
            public final Image icon;
            @Nullable
            public final String clickUrl;

            AdChoice(Image icon, String clickUrl) {
                this.icon = icon;
                this.clickUrl = clickUrl;
            }

            public static class Builder {
                private Setter<Image.Builder> icon;
                private String clickUrl;

                public Builder setIcon(@Nullable Setter<Image.Builder> icon) {
                    this.icon = icon;
                    return this;
                }

                public Builder setClickUrl(@Nullable String clickUrl) {
                    this.clickUrl = clickUrl;
                    return this;
                }

                AdChoice build() {
                    return new AdChoice(icon == null ? null : icon.set(new Image.Builder()).build(), clickUrl);
                }
            }
        }
    }
}
