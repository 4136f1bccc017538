// Stand-in for the NorneRa SDK core's utilities: a random unique identifier.
package com.nornera.android.core.util;

import java.util.UUID;

public final class Utils
{
    public static String generateIdentifier()
    {
        return UUID.randomUUID().toString();
    }
}
