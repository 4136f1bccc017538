// Stand-in for the NorneRa SDK core's AppContext: the process-wide application context.
package com.nornera.android.core;

import android.content.Context;

public final class AppContext
{
    private static Context context;

    public static void set(Context value)
    {
        Context app = value.getApplicationContext();
        context = app != null ? app : value;
    }

    public static Context get()
    {
        return context;
    }
}
