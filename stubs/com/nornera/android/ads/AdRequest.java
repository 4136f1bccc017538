// Stand-in for the NorneRa ads SDK's AdRequest: the ad unit an ad is requested for.
package com.nornera.android.ads;

public class AdRequest {

    private final String adUnitId;

    public AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
