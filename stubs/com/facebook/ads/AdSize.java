// Stand-in for Facebook Audience Network's AdSize: banner height in dp (-1 fills the parent).
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public static final AdSize INTERSTITIAL = new AdSize(-1);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
