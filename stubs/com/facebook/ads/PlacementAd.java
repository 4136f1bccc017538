// Not a Facebook class: the listener and loading that the stand-ins InterstitialAd and NativeAd share. A non-empty
// placement loads, an empty one reports Facebook's error, on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class PlacementAd<L extends AdListener> implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    final String placementId;
    L adListener;
    boolean loaded;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(placementId);
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded(PlacementAd.this);
                } else {
                    adListener.onError(PlacementAd.this,
                            new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
