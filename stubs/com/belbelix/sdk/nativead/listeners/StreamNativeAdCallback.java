// Stand-in for the Belbelix SDK's StreamNativeAdCallback: events of the native ads in a stream (list) adapter.
package com.belbelix.sdk.nativead.listeners;

import android.support.annotation.NonNull;

import com.belbelix.sdk.mediation.ResponseStatus;
import com.belbelix.sdk.nativead.NativeAd;

public interface StreamNativeAdCallback {
    void onStreamAdLoadFailed();

    void onAdLoaded(@NonNull NativeAd ad);

    void onAdFailed(@NonNull NativeAd ad, @NonNull ResponseStatus status);

    void onAdOpened(@NonNull NativeAd ad);

    void onAdClicked(@NonNull NativeAd ad);

    void onAdClosed(@NonNull NativeAd ad);

    void onAdCompleted(@NonNull NativeAd ad);
}
