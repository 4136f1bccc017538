// Stand-in for the Belbelix SDK's MoPub args: the ad unit id from the server parameters ("adUnitId").
package com.belbelix.sdk.mediation.mopub;

import java.util.Map;

public class Args {

    public final String adUnitId;

    Args(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {

        private final Map<String, String> serverParameters;

        public Builder(Map<String, String> serverParameters) {
            this.serverParameters = serverParameters;
        }

        public Args build() {
            return new Args(serverParameters.get("adUnitId"));
        }
    }
}
