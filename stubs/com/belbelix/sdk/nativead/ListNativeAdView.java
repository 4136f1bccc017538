// Stand-in for the belbelix SDK's ListNativeAdView: the NativeAdView used as the root of a list row layout.
package com.belbelix.sdk.nativead;

import android.content.Context;
import android.util.AttributeSet;

public class ListNativeAdView extends NativeAdView {

    public ListNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
