// Stand-in for the belbelix SDK's NativeAdView: a FrameLayout whose asset views (set by id) are filled from native ad data.
package com.belbelix.sdk.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belbelix.sdk.nativeassets.model.NativeAdData;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdView extends FrameLayout {

    public interface Builder {
        @NonNull
        NativeAdView createAdView(@NonNull Context context, @Nullable ViewGroup parent);
    }

    public static class MediaParams {
        @Nullable
        final View mediaView;
        final boolean clickable;

        MediaParams(@Nullable View mediaView, boolean clickable) {
            this.mediaView = mediaView;
            this.clickable = clickable;
        }

        public static class Builder {
            private View mediaView;
            private boolean clickable;

            public Builder setMediaView(@Nullable View mediaView) {
                this.mediaView = mediaView;
                return this;
            }

            public Builder setClickable(boolean clickable) {
                this.clickable = clickable;
                return this;
            }

            public MediaParams build() {
                return new MediaParams(mediaView, clickable);
            }
        }
    }

    private ImageView iconView;
    private TextView titleView;
    private TextView textView;
    private TextView callToActionView;
    private View starRatingView;
    private ViewGroup adChoiceContainerView;
    private ImageView adChoiceIconView;
    private View adAttributionView;
    @Nullable
    private View addedAdChoiceView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(@IdRes int id) {
        iconView = (ImageView) findViewById(id);
    }

    public void setTitleView(@IdRes int id) {
        titleView = (TextView) findViewById(id);
    }

    public void setTextView(@IdRes int id) {
        textView = (TextView) findViewById(id);
    }

    public void setCallToActionView(@IdRes int id) {
        callToActionView = (TextView) findViewById(id);
    }

    public void setStarRatingView(@IdRes int id) {
        starRatingView = findViewById(id);
    }

    public void setAdChoiceContainerView(@IdRes int id) {
        adChoiceContainerView = (ViewGroup) findViewById(id);
    }

    public void setAdChoiceIconView(@IdRes int id) {
        adChoiceIconView = (ImageView) findViewById(id);
    }

    public void setAdAttributionView(@IdRes int id) {
        adAttributionView = findViewById(id);
    }

    public ImageView getIconView() {
        return iconView;
    }

    /** No layout here names a cover view, so there is none to show a cover image or media view in. */
    @Nullable
    public ImageView getCoverImageView() {
        return null;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    /** Fills every configured asset view; the ad-choice icon comes from the data. */
    public void renderAdData(@NonNull NativeAdData.AdData data) {
        renderAdData(data, null, null);
    }

    /** As renderAdData(data), with the network's own ad-choice view placed in the ad-choice container. */
    public void renderAdData(@NonNull NativeAdData.AdData data, @Nullable View adChoiceView) {
        renderAdData(data, adChoiceView, null);
    }

    /** As renderAdData(data, adChoiceView); the media view needs a cover view, which this layout lacks. */
    public void renderAdData(@NonNull NativeAdData.AdData data, @Nullable View adChoiceView,
                             @Nullable MediaParams media) {
        setText(titleView, data.title);
        setText(textView, data.text);
        setText(callToActionView, data.callToAction);
        setImage(iconView, data.icon);
        if (starRatingView != null) {
            NativeAdData.AdData.Rating rating = data.starRating;
            boolean shown = rating != null && rating.value != null;
            starRatingView.setVisibility(shown ? VISIBLE : GONE);
            if (shown && starRatingView instanceof RatingBar) {
                RatingBar bar = (RatingBar) starRatingView;
                bar.setRating((float) (rating.value * bar.getNumStars() / rating.scale));
            }
        }
        if (adAttributionView != null) {
            adAttributionView.setVisibility(VISIBLE);
        }

        if (addedAdChoiceView != null && addedAdChoiceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) addedAdChoiceView.getParent()).removeView(addedAdChoiceView);
        }
        addedAdChoiceView = null;
        if (adChoiceView != null && adChoiceContainerView != null) {
            if (adChoiceIconView != null) {
                adChoiceIconView.setVisibility(GONE);
            }
            adChoiceContainerView.addView(adChoiceView);
            addedAdChoiceView = adChoiceView;
        } else if (adChoiceIconView != null) {
            setImage(adChoiceIconView, data.adChoice == null ? null : data.adChoice.icon);
        }
    }

    /** The configured asset views that are shown. */
    @NonNull
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        for (View view : new View[]{titleView, textView, callToActionView, iconView}) {
            if (view != null && view.getVisibility() == VISIBLE) {
                views.add(view);
            }
        }
        return views;
    }

    private static void setText(@Nullable TextView view, @Nullable String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(text == null ? GONE : VISIBLE);
        }
    }

    private static void setImage(@Nullable ImageView view, @Nullable NativeAdData.AdData.Image image) {
        if (view != null) {
            Drawable drawable = image == null ? null : image.drawable;
            view.setImageDrawable(drawable);
            view.setVisibility(drawable == null ? GONE : VISIBLE);
        }
    }
}
