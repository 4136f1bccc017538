/*
 * Holds the single Chartboost start for the process. The first getInstance call starts Chartboost
 * with the given activity, ID and signature and keeps them. Later calls return that instance and
 * ignore their arguments.
 */
package com.belbelix.sdk.interstitial.mediation.chartboost;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chartboost.sdk.Chartboost;

/* Starts Chartboost once and remembers the app ID and signature it was started with. */
class ChartboostSession {
    @Nullable
    protected static volatile ChartboostSession instance;
    @NonNull
    protected final String appId;
    @NonNull
    protected final String appSignature;

    private ChartboostSession(@NonNull Activity activity, @NonNull String appId, @NonNull String appSignature) {
        Chartboost.startWithAppId(activity, appId, appSignature);
        this.appId = appId;
        this.appSignature = appSignature;
    }

    public static ChartboostSession getInstance(@NonNull Activity activity, @NonNull String appId, @NonNull String appSignature) {
        ChartboostSession result = instance;
        if (result == null) {
            // The field is read again under the lock, so two racing first calls create a single
            // session and call startWithAppId only once.
            synchronized (ChartboostSession.class) {
                result = instance;
                if (result == null) {
                    instance = result = new ChartboostSession(activity, appId, appSignature);
                }
            }
        }
        return result;
    }
}
