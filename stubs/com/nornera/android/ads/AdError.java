// Stand-in for the NorneRa ads SDK's AdError: why an ad failed to load.
package com.nornera.android.ads;

public enum AdError {
    NO_FILL,
    INVALID_AD_UNIT
}
