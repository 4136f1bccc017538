// Stand-in for the Melsadex SDK's in-read (in-list) ad view; see AdView for its behaviour.
package tv.melsadex.sdk.android;

import android.content.Context;
import android.view.ViewGroup;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

public class InReadAdView extends AdView {
    public InReadAdView(Context context) {
        super(context, null);
        // A list row: full width, as high as the ad.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
