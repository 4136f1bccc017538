// Stand-in for Facebook Audience Network's NativeAd: a non-empty placement loads placeholder assets (images on the local server); impression when the registered view shows, click on a registered view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends PlacementAd<AdListener> {

    private final String imagesUrl = System.getProperty("nativead.images.url", "http://127.0.0.1/nativead");
    private View registeredView;
    private final List<View> clickableViews = new ArrayList<>();
    private ViewTreeObserver.OnPreDrawListener impressionWatcher;

    /**
     * The context is ignored here; Audience Network's NativeAd keeps it to load and track the ad.
     */
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    /**
     * Returns fixed text built from the placement id instead of server data, so every loaded ad
     * has the same title, body and call to action.
     */
    public String getAdTitle() {
        return loaded ? "Facebook ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "A placeholder native ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install Now" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(imagesUrl + "/icon.png") : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(imagesUrl + "/cover.png") : null;
    }

    /** The placeholder ad carries no rating. */
    public Rating getAdStarRating() {
        return null;
    }

    /** Taps on the clickable views report a click; the first frame that shows the view reports the impression. */
    public void registerViewForInteraction(final View view, List<View> clickables) {
        unregisterView();
        registeredView = view;
        for (View clickable : clickables) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onAdClicked(NativeAd.this);
                    }
                }
            });
            clickableViews.add(clickable);
        }
        impressionWatcher = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (adListener != null) {
                        adListener.onLoggingImpression(NativeAd.this);
                    }
                }
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(impressionWatcher);
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
        if (registeredView != null) {
            registeredView.getViewTreeObserver().removeOnPreDrawListener(impressionWatcher);
            registeredView = null;
        }
    }

    public void destroy() {
        unregisterView();
        loaded = false;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public abstract static class Rating {
        public abstract double getScale();

        public abstract double getValue();
    }
}
