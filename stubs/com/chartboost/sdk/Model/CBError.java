// Stand-in for Chartboost's CBError: why an impression or a click failed.
package com.chartboost.sdk.Model;

public final class CBError {

    public enum CBImpressionError {
        INVALID_LOCATION
    }

    public enum CBClickError {
    }

    private CBError() {
    }
}
