// Stand-in for Facebook Audience Network's banner AdView: a non-empty placement loads a solid placeholder with a word; it logs an impression when on screen and a click when tapped.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import placeholder.PlaceholderAd;

public class AdView extends FrameLayout implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && adListener != null) {
                    adListener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** This stand-in never refreshes on its own. */
    public void disableAutoRefresh() {
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    adListener.onError(AdView.this, new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
                    return;
                }
                removeAllViews();
                // The content is a fixed placeholder rather than a served creative, so every load
                // of a non-empty placement succeeds and never reports a no-fill error.
                View placeholder = PlaceholderAd.view(getContext(), "Sponsored", Color.rgb(66, 103, 178), null);
                int height = adSize.height < 0 ? LayoutParams.MATCH_PARENT
                        : (int) (adSize.height * getResources().getDisplayMetrics().density);
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, height));
                loaded = true;
                adListener.onAdLoaded(AdView.this);
            }
        });
    }

    /** Once the loaded banner is on screen, the impression is logged (after the current event). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded && adListener != null && isAttachedToWindow()) {
                    adListener.onLoggingImpression(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
        loaded = false;
    }
}
