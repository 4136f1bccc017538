// Stand-in for the NorneRa ads SDK's AdType: the display banner formats, with their size in dp.
package com.nornera.android.ads;

public enum AdType {
    DISPLAY_BANNER_SMALL(320, 50),
    DISPLAY_BANNER_TABLET(728, 90);

    final int width;
    final int height;

    AdType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
