// Stand-in for the NorneRa SDK core's factory types.
package com.nornera.android.core.util;

import android.content.Context;

public final class Factories
{
    public interface ContextConstructor<T>
    {
        T newInstance(Context context);
    }
}
