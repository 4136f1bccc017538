// Stand-in for the NorneRa SDK core's factory registry: a registered constructor would replace a class's plain one.
package com.nornera.android.core.util;

public final class FactoryManager
{
    /** Null: nothing in this app registers a factory (only the SDK's own tests did), so the plain constructor is used. */
    public static <T> Factories.ContextConstructor<T> getFactory(Class<T> c)
    {
        return null;
    }
}
