// Stand-in for the Belbelix SDK's server ad request: which ad unit to ask the SDK's ad server for.
package com.belbelix.sdk.base;

public class GetServerAdCommand {

    private final String adUnitId;

    public GetServerAdCommand(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
