// Stand-in for MoPub's MoPubErrorCode: why a banner or interstitial failed to load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NETWORK_NO_FILL,
    VIDEO_NOT_AVAILABLE,
    MISSING_AD_UNIT_ID
}
