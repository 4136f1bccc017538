// Stand-in for the Belbelix SDK's NativeAd: one native ad requested for an ad unit id.
package com.belbelix.sdk.nativead;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
