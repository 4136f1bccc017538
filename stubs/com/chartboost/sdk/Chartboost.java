// Stand-in for the Chartboost SDK: caches an interstitial per non-empty location and shows it as a full-screen solid dialog with a word in the current activity.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import placeholder.PlaceholderAd;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {

    public enum CBMediation {
        CBMediationOther
    }

    private static final Set<String> CACHED = new HashSet<>();
    private static Activity activity;
    private static ChartboostDelegate delegate;

    private Chartboost() {
    }

    /**
     * Only records the activity: the app id and signature are ignored, no server is contacted, and
     * the delegate's didInitialize is never called, whereas the Chartboost SDK starts a session
     * with these credentials and reports didInitialize once it has started.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.activity = activity;
    }

    /** The stand-in caches only on request, logs nothing and reports no mediation. */
    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setMediation(CBMediation mediation, String version) {
    }

    public static void onCreate(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onStart(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onResume(Activity activity) {
        Chartboost.activity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        if (Chartboost.activity == activity) {
            Chartboost.activity = null;
        }
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static boolean hasInterstitial(String location) {
        return CACHED.contains(location);
    }

    /**
     * Any non-empty location is marked cached on the next main-loop turn without downloading
     * anything; the Chartboost SDK fetches the ad from its servers and can fail for reasons other
     * than the location.
     */
    public static void cacheInterstitial(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null && !delegate.shouldRequestInterstitial(location)) {
                    return;
                }
                if (TextUtils.isEmpty(location)) {
                    if (delegate != null) {
                        delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INVALID_LOCATION);
                    }
                    return;
                }
                CACHED.add(location);
                if (delegate != null) {
                    delegate.didCacheInterstitial(location);
                }
            }
        });
    }

    /** Shows the cached ad once: displayed now, clicked on tap, closed on close. */
    public static void showInterstitial(final String location) {
        if (!CACHED.contains(location) || activity == null
                || (delegate != null && !delegate.shouldDisplayInterstitial(location))) {
            return;
        }
        CACHED.remove(location);
        final ChartboostDelegate shown = delegate;
        View placeholder = PlaceholderAd.view(activity, "Chartboost Ad", Color.rgb(40, 140, 60), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shown != null) {
                    shown.didClickInterstitial(location);
                }
            }
        });
        PlaceholderAd.show(activity, placeholder, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (shown != null) {
                    shown.didCloseInterstitial(location);
                }
            }
        });
        if (shown != null) {
            shown.didDisplayInterstitial(location);
        }
    }
}
