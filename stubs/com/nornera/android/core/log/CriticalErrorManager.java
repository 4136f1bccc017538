// Stand-in for the NorneRa SDK core's critical error report: logs the error and switches its feature off.
package com.nornera.android.core.log;

import android.util.Log;

public final class CriticalErrorManager
{
    public static void notifyError(String tag, Throwable e, ErrorType type)
    {
        Log.e(tag, "Critical error, " + type + " disabled", e);
        type.invalidate();
    }
}
