// Stand-in for the Belbelix SDK's logger: writes to android.util.Log under the tag "Belbelix".
package com.belbelix.sdk.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Belbelix";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
