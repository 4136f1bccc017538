// Stand-in for MoPub's StaticNativeAd: the assets of a placeholder static ad; image URLs point at the local server.
package com.mopub.nativeads;

public class StaticNativeAd extends BaseNativeAd {

    private final String adUnitId;
    private final String imagesUrl = System.getProperty("nativead.images.url", "http://127.0.0.1/nativead");

    StaticNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return "MoPub ad " + adUnitId;
    }

    public String getText() {
        return "A placeholder native ad";
    }

    public String getCallToAction() {
        return "Learn More";
    }

    public String getIconImageUrl() {
        return imagesUrl + "/icon.png";
    }

    public String getMainImageUrl() {
        return imagesUrl + "/image.png";
    }

    /** The placeholder ad carries no rating. */
    public Double getStarRating() {
        return null;
    }

    public String getPrivacyInformationIconImageUrl() {
        return imagesUrl + "/privacy.png";
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return imagesUrl + "/privacy";
    }
}
