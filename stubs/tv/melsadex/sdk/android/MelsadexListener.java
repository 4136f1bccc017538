// Stand-in for the Melsadex SDK's ad listener: callbacks that do nothing unless overridden.
package tv.melsadex.sdk.android;

public class MelsadexListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdFailedReason reason) {
    }
}
