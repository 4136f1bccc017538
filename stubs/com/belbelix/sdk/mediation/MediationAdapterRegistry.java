// Stand-in for the Belbelix SDK's registry: creates configs and builders by class name, and finds a config by any of its ids.
package com.belbelix.sdk.mediation;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdapterRegistry {

    private static final Map<String, MediationConfig> CONFIGS = new HashMap<>();

    private MediationAdapterRegistry() {
    }

    public static <T> T create(String className, Class<T> type) throws Exception {
        try {
            Class<?> clazz = Class.forName(className);
            if (!type.isAssignableFrom(clazz)) {
                throw new ClassCastException(className + " is not a " + type.getName());
            }
            return type.cast(clazz.newInstance());
        } catch (LinkageError e) {
            throw new Exception("Cannot create " + className, e);
        }
    }

    public static synchronized void add(MediationConfig config) {
        for (String name : config.names()) {
            CONFIGS.put(name, config);
        }
    }

    /** The config registered under the id, or null when none is. */
    public static synchronized MediationConfig get(String name) {
        return CONFIGS.get(name);
    }
}
