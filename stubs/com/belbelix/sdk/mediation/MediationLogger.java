// Stand-in for the Belbelix SDK's per-request mediation logger: writes to android.util.Log, debug lines only in debug mode.
package com.belbelix.sdk.mediation;

import android.util.Log;

public class MediationLogger {

    private static final String TAG = "BelbelixMediation";

    private final boolean debugMode;

    public MediationLogger(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void debug(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
