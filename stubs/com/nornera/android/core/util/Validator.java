// Stand-in for the NorneRa SDK core's validator: SDK level and empty checks.
package com.nornera.android.core.util;

import android.os.Build;

import java.util.Collection;

public final class Validator
{
    /** The SDK's lowest supported Android level (ICS). */
    private static final int MIN_SDK = 14;

    public static boolean isValidSDKVersion()
    {
        return Build.VERSION.SDK_INT >= MIN_SDK;
    }

    public static boolean isNullOrEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c)
    {
        return c == null || c.isEmpty();
    }
}
