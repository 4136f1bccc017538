// Stand-in for the Belbelix SDK's NorneRa args: the ad unit id from the server parameters ("adUnitId").
package com.belbelix.sdk.mediation.nornera;

import com.nornera.android.ads.AdRequest;

public class Args {

    final String adUnitId;

    Args(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdRequest buildAdRequest() {
        return new AdRequest(adUnitId);
    }
}
