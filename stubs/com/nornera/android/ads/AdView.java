// Stand-in for the NorneRa ads SDK's banner AdView: a non-empty ad unit loads a solid placeholder with a word; a tap on it leaves the app.
package com.nornera.android.ads;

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
    private AdType type = AdType.DISPLAY_BANNER_SMALL;
    private AdViewListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getChildCount() > 0) {
                    listener.onAdLeftApplication(AdView.this);
                }
            }
        });
    }

    public void setType(AdType type) {
        this.type = type;
    }

    /** This stand-in loads only through loadAd. */
    public void setLoadOnAttach(boolean loadOnAttach) {
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    /** Nothing runs in the background here, so there is nothing to resume or pause. */
    public void resume() {
    }

    public void pause(boolean keepRunning) {
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }

    public void loadAd(final AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(request.getAdUnitId())) {
                    listener.onAdError(AdView.this, AdError.INVALID_AD_UNIT);
                    return;
                }
                removeAllViews();
                View placeholder = PlaceholderAd.view(getContext(), "Ad", Color.rgb(120, 60, 170), null);
                float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams((int) (type.width * density), (int) (type.height * density)));
                listener.onAdViewReady(AdView.this);
            }
        });
    }
}
