// Stand-in for the belbelix SDK's ImpressionOptions: the share of an ad view that must be on screen to count an impression.
package com.belbelix.sdk.mediation;

public class ImpressionOptions {

    public final int minVisiblePercent;

    public ImpressionOptions(int minVisiblePercent) {
        this.minVisiblePercent = minVisiblePercent;
    }
}
