// Stand-in for the NorneRa SDK core's factory registry: a registered constructor replaces a class's plain one.
package com.nornera.android.core.util;

import java.util.HashMap;
import java.util.Map;

public final class FactoryManager
{
    private static final Map<Class<?>, Factories.ContextConstructor<?>> factories = new HashMap<>();

    public static synchronized <T> void register(Class<T> c, Factories.ContextConstructor<T> factory)
    {
        factories.put(c, factory);
    }

    /** Null when nothing is registered for c. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Factories.ContextConstructor<T> getFactory(Class<T> c)
    {
        return (Factories.ContextConstructor<T>) factories.get(c);
    }
}
