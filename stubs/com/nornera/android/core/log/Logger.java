// Stand-in for the NorneRa SDK core's log tag maker (Android tags are at most 23 characters).
package com.nornera.android.core.log;

public final class Logger
{
    public static String makeTag(Class<?> c)
    {
        String tag = "NR_" + c.getSimpleName();
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
