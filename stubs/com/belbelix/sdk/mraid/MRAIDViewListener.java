// Stand-in for the Belbelix SDK's MRAID view events: loaded, expand, close, resize.
package com.belbelix.sdk.mraid;

public interface MRAIDViewListener {

    void mraidViewLoaded(MRAIDView view);

    void mraidViewExpand(MRAIDView view);

    void mraidViewClose(MRAIDView view);

    boolean mraidViewResize(MRAIDView view, int width, int height, int offsetX, int offsetY);
}
