// Stand-in for MoPub's nativeads.NativeAd: a loaded ad; once prepared on a view, reports the impression when the view shows and a click when it or any view inside it is tapped.
package com.mopub.nativeads;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final MoPubAdRenderer renderer;
    private final BaseNativeAd baseNativeAd;
    private MoPubNativeEventListener eventListener;
    private View preparedView;
    private ViewTreeObserver.OnPreDrawListener impressionWatcher;
    private boolean impressed;

    NativeAd(MoPubAdRenderer renderer, BaseNativeAd baseNativeAd) {
        this.renderer = renderer;
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void prepare(final View view) {
        clear();
        preparedView = view;
        setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClick(v);
                }
            }
        });
        impressionWatcher = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Counts the impression on the first draw with any part of the view on screen;
                // MoPub's own tracker waits for a share of the view to stay visible for a while.
                if (!impressed && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                    impressed = true;
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (eventListener != null) {
                        eventListener.onImpression(view);
                    }
                }
                return true;
            }
        };
        view.getViewTreeObserver().addOnPreDrawListener(impressionWatcher);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        renderer.renderAdView(view, baseNativeAd);
    }

    public void destroy() {
        clear();
        eventListener = null;
    }

    private void clear() {
        if (preparedView != null) {
            setOnClickListener(preparedView, null);
            preparedView.getViewTreeObserver().removeOnPreDrawListener(impressionWatcher);
            preparedView = null;
        }
    }

    private static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setOnClickListener(((ViewGroup) view).getChildAt(i), listener);
            }
        }
    }
}
