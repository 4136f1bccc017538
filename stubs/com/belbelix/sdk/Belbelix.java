// Stand-in for the Belbelix ad SDK's entry class: its version string and whether it runs in test mode.
package com.belbelix.sdk;

public final class Belbelix {

    private static final String SDK_VERSION = "3.4.1";

    private Belbelix() {
    }

    public static String sdkVersion() {
        return SDK_VERSION;
    }

    /** Test mode is off unless the system property belbelix.testMode is "true". */
    public static boolean isTestMode() {
        return Boolean.parseBoolean(System.getProperty("belbelix.testMode", "false"));
    }
}
