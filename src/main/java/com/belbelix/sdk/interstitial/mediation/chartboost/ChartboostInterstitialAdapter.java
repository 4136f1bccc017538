/*
 * Builds the concrete adapter by creating its own delegate from the location in the arguments, the
 * listener and the logger. It passes that delegate to the base class together with the same
 * listener, so the adapter's calls and the delegate's callbacks report to one listener.
 * ChartboostDelegateImpl adds no behaviour of its own.
 */
package com.belbelix.sdk.interstitial.mediation.chartboost;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.belbelix.sdk.interstitial.mediation.InterstitialMediationListener;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationLogger;
import com.belbelix.sdk.mediation.chartboost.Args;

class ChartboostInterstitialAdapter extends BaseChartboostAdapter {
    ChartboostInterstitialAdapter(@NonNull Activity activity, @NonNull Args args, @NonNull InterstitialMediationListener listener, @NonNull MediationLogger logger) throws InvalidConfigurationException {
        super(activity, args, new ChartboostDelegateImpl(args.location, listener, logger), listener, logger);
    }

    @VisibleForTesting
    static class ChartboostDelegateImpl extends BaseChartboostAdapter.ChartboostEventDelegate {
        @VisibleForTesting
        ChartboostDelegateImpl(@NonNull String location, @NonNull InterstitialMediationListener listener, @NonNull MediationLogger logger) {
            super(location, listener, logger);
        }
    }
}
