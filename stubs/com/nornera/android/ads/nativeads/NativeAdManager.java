// Stand-in for the NorneRa ads SDK's NativeAdManager: a request with a non-empty ad unit answers a placeholder native ad.
package com.nornera.android.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nornera.android.ads.AdError;
import com.nornera.android.ads.AdRequest;

public final class NativeAdManager {

    public interface RequestListener {
        void onAdReceived(NativeAdResponse response);

        void onAdError(AdError error);
    }

    private NativeAdManager() {
    }

    public static void requestAd(Context context, final AdRequest request, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.getAdUnitId())) {
                    listener.onAdError(AdError.INVALID_AD_UNIT);
                } else {
                    listener.onAdReceived(new NativeAdResponse(request.getAdUnitId()));
                }
            }
        });
    }
}
