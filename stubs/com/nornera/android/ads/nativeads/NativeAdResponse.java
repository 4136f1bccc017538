// Stand-in for the NorneRa ads SDK's NativeAdResponse: a placeholder ad's assets (images on the local server); a click opens its click URL.
package com.nornera.android.ads.nativeads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NativeAdResponse {

    private final String adUnitId;
    private final String imagesUrl = System.getProperty("nativead.images.url", "http://127.0.0.1/nativead");

    NativeAdResponse(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "NorneRa ad " + adUnitId;
    }

    public String getDescription() {
        return "A placeholder native ad";
    }

    public String getCallToAction() {
        return "See more";
    }

    public String getIconUrl() {
        return imagesUrl + "/icon.png";
    }

    public String getMainImageUrl() {
        return imagesUrl + "/image.png";
    }

    /** The placeholder ad carries no rating. */
    public Double getRating() {
        return null;
    }

    public void registerImpression(Context context) {
        // the stand-in network keeps no impression report
    }

    /** Opens the ad's click URL; false when nothing can open it. */
    public boolean performClick(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imagesUrl + "/click?unit=" + Uri.encode(adUnitId)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
