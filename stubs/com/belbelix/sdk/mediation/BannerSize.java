// Stand-in for the Belbelix SDK's banner sizes.
package com.belbelix.sdk.mediation;

public enum BannerSize {
    BANNER_SIZE_320x50,
    BANNER_SIZE_728x90,
    BANNER_SIZE_INTERSTITIAL
}
