// Stand-in for the Melsadex SDK's ad object: each ad view is one; it is kept in MelsadexAdManager (by hashCode) from
// creation until clean().
package tv.melsadex.sdk.android;

public interface MelsadexAd {
}
