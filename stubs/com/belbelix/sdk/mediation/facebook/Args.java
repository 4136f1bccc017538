// Stand-in for the Belbelix SDK's Facebook args: the placement id from the server parameters.
package com.belbelix.sdk.mediation.facebook;

public class Args {

    public final String placementId;

    Args(String placementId) {
        this.placementId = placementId;
    }
}
