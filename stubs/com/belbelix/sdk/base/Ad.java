// Stand-in for the Belbelix SDK's Ad: the common type of its ad objects (banner, interstitial, native).
package com.belbelix.sdk.base;

public interface Ad {
}
