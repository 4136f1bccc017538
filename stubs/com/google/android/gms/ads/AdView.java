// Stand-in for Google Mobile Ads' banner AdView: a non-empty ad unit loads a solid placeholder with a word; a click on it opens the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import placeholder.PlaceholderAd;

public class AdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to BANNER, whereas Google Mobile Ads' AdView has no default size and throws
     * IllegalStateException from loadAd when the size or ad unit id is unset.
     */
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener listener = adListener;
                if (listener != null && getChildCount() > 0) {
                    listener.onAdOpened();
                    listener.onAdLeftApplication();
                }
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No refresh runs in this stand-in, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    public void loadAd(final AdRequest adRequest) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // With no listener set, nothing is loaded, unlike Google Mobile Ads' AdView, which
                // loads regardless of a listener.
                if (adListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                removeAllViews();
                View placeholder = PlaceholderAd.view(getContext(),
                        adRequest.isTestDevice(getContext()) ? "Test Ad" : "Ad", Color.rgb(26, 115, 232), null);
                float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
