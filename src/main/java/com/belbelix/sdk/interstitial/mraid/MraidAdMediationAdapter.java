/*
 * Interstitial mediation adapter for ads described by server commands: ServerAdMediationAdapter
 * receives the command and loadable. The initBelbelixAdapter hook here turns a ShowAdCommand into
 * an MraidInterstitialAdapter built from the command's HTML and callbacks. showAd is forwarded to
 * that inner adapter, and subclasses can override createAdapter to supply a different one.
 */
package com.belbelix.sdk.interstitial.mraid;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.belbelix.sdk.adapters.ServerAdMediationAdapter;
import com.belbelix.sdk.base.GetServerAdCommand;
import com.belbelix.sdk.base.ShowAdCommand;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationAdapter;
import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationAdapter;
import com.belbelix.sdk.network.GetAdLoadable;

public class MraidAdMediationAdapter extends ServerAdMediationAdapter implements InterstitialMediationAdapter {

    /**
     * Kept here because createAdapter needs the activity to build the inner adapter.
     */
    @NonNull
    private final Activity activity;

    public MraidAdMediationAdapter(@NonNull final Activity activity,
                                   @NonNull final GetServerAdCommand mediationCommand,
                                   @NonNull final GetAdLoadable loadable,
                                   @NonNull final InterstitialMediationListener mediationListener) {

        super(activity, mediationCommand, loadable, mediationListener);

        this.activity = activity;
    }

    @Override
    protected MediationAdapter initBelbelixAdapter(@NonNull final ShowAdCommand command) throws InvalidConfigurationException {
        return createAdapter(command);
    }

    @Override
    @CallSuper
    @UiThread
    public void showAd() {
        // Showing before an inner adapter exists does nothing. The cast holds as long as the
        // adapter comes from initBelbelixAdapter, which returns createAdapter's result.
        if (adapter != null) {
            ((MraidInterstitialAdapter) adapter).showAd();
        }
    }

    /**
     * The constructor accepts only an InterstitialMediationListener for the superclass, which is
     * what the cast below relies on; empty HTML makes the inner constructor throw
     * InvalidConfigurationException, which passes out through initBelbelixAdapter.
     */
    protected MraidInterstitialAdapter createAdapter(@NonNull final ShowAdCommand showAdCommand) throws InvalidConfigurationException {
        return new MraidInterstitialAdapter(
                activity,
                showAdCommand.getHtml(),
                showAdCommand.getCallbacks(),
                ((InterstitialMediationListener) mediationListener)
        );
    }
}
