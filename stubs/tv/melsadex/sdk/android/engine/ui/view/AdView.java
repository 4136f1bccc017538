// Stand-in for the Melsadex SDK's ad view: for a placement id (pid) above 0, load() shows a plain placeholder ad (a
// solid box with a word) and reports loaded; else it reports the failure. Pause and resume mark the placeholder;
// clean() removes it and drops the ad from MelsadexAdManager.
package tv.melsadex.sdk.android.engine.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import placeholder.PlaceholderAd;

import tv.melsadex.sdk.android.AdFailedReason;
import tv.melsadex.sdk.android.MelsadexAd;
import tv.melsadex.sdk.android.MelsadexAdManager;
import tv.melsadex.sdk.android.MelsadexListener;

public abstract class AdView extends FrameLayout implements MelsadexAd {
    private int pid;
    private MelsadexListener listener = new MelsadexListener();
    private TextView placeholder;

    protected AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MelsadexAdManager.getInstance().addAd(this);
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setListener(MelsadexListener listener) {
        this.listener = listener != null ? listener : new MelsadexListener();
    }

    public void load() {
        if (pid <= 0) {
            listener.onAdFailedToLoad(new AdFailedReason("Invalid pid " + pid));
            return;
        }
        if (placeholder == null) {
            placeholder = PlaceholderAd.view(getContext(), "Melsadex ad", Color.rgb(69, 39, 160), null);
            placeholder.setPadding(0, 24, 0, 24);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        placeholder.setText("Melsadex ad");
        listener.onAdLoaded();
    }

    public void requestPause() {
        if (placeholder != null) {
            placeholder.setText("Melsadex ad (paused)");
        }
    }

    public void requestResume() {
        if (placeholder != null) {
            placeholder.setText("Melsadex ad");
        }
    }

    public void clean() {
        removeAllViews();
        placeholder = null;
        listener = new MelsadexListener();
        MelsadexAdManager.getInstance().removeAd(hashCode());
    }
}
