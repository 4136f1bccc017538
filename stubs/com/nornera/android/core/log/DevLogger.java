// Stand-in for the NorneRa SDK core's developer log: android.util.Log under one tag.
package com.nornera.android.core.log;

import android.util.Log;

public final class DevLogger
{
    private static final String TAG = "NorneRa";

    public static void e(String message)
    {
        Log.e(TAG, message);
    }

    public static void i(String message)
    {
        Log.i(TAG, message);
    }

    public static void w(String message)
    {
        Log.w(TAG, message);
    }
}
