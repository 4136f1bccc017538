// Stand-in for the Melsadex SDK's banner-style ad view (inflatable from XML); see AdView for its behaviour.
package tv.melsadex.sdk.android;

import android.content.Context;
import android.util.AttributeSet;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

public class CustomAdView extends AdView {
    public CustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
