// Stand-in for the Belbelix SDK's Chartboost args: app id, app signature and location from the server parameters.
package com.belbelix.sdk.mediation.chartboost;

public class Args {

    public final String appId;
    public final String appSignature;
    public final String location;

    Args(String appId, String appSignature, String location) {
        this.appId = appId;
        this.appSignature = appSignature;
        this.location = location;
    }
}
