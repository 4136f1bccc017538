// Stand-in for the Belbelix SDK's error for a network config or ad request that cannot be served.
package com.belbelix.sdk.mediation;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
