/*
 * Receives the native ad events of the recipe list's ad adapter and prints each one to standard
 * output. Failure messages include the adapter, and the other messages include the ad unit id. It
 * also registers itself on the host activity as a visibility listener, but every lifecycle handler
 * is empty. MainActivity creates it before the adapter, because the adapter takes it as its event
 * callback, then links the adapter through setAdapter.
 */
package br.vellerex.culinaria;

import android.support.annotation.NonNull;

import com.belbelix.sdk.mediation.ResponseStatus;
import com.belbelix.sdk.nativead.NativeAd;
import com.belbelix.sdk.nativead.listeners.StreamNativeAdCallback;
import com.belbelix.sdk.nativead.recyclerview.StreamAdRecyclerAdapter;

public class NativeAdAdapterManager implements StreamNativeAdCallback, BaseActivity.VisibilityListener {
    /**
     * Used only in log messages; it stays null until setAdapter is called.
     */
    private StreamAdRecyclerAdapter mAdapter;

    public void setAdapter(StreamAdRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    public NativeAdAdapterManager(BaseActivity parent) {
        // Registers with the parent during construction, so the parent can notify it of lifecycle
        // changes from then on.
        parent.addVisibilityListener(this);
    }

    @Override
    public void onStreamAdLoadFailed() {
        System.out.println("[Ampiri] Stream adapter failed " + mAdapter);
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        System.out.println("[Ampiri] Native loaded: " + nativeAd.getAdUnitId());
    }

    @Override
    public void onAdFailed(@NonNull NativeAd nativeAd, @NonNull ResponseStatus responseStatus) {
        System.out.println("[Ampiri] Native failed " + mAdapter);
    }

    @Override
    public void onAdOpened(@NonNull NativeAd nativeAd) {
        System.out.println("[Ampiri] Native opened: " + nativeAd.getAdUnitId());
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
        System.out.println("[Ampiri] Native clicked: " + nativeAd.getAdUnitId());
    }

    @Override
    public void onAdClosed(@NonNull NativeAd nativeAd) {
        System.out.println("[Ampiri] Native closed: " + nativeAd.getAdUnitId());
    }

    @Override
    public void onAdCompleted(@NonNull NativeAd nativeAd) {
        System.out.println("[Ampiri] Native completed: " + nativeAd.getAdUnitId());
    }

    @Override
    public void handleStart(BaseActivity activity) {
        // nothing to do
    }

    @Override
    public void handleResume(BaseActivity activity) {
        // nothing to do
    }

    @Override
    public void handlePause(BaseActivity activity) {
        // nothing to do
    }

    @Override
    public void handleStop(BaseActivity activity) {
        // nothing to do
    }

    @Override
    public void handleDestroy(BaseActivity activity) {
        // nothing to do
    }

}
