// Stand-in for Facebook Audience Network's MediaView: a plain view; the placeholder ad has no media to play.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // nothing to play
    }
}
