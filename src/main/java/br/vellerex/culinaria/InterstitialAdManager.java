package br.vellerex.culinaria;

import com.belbelix.sdk.interstitial.InterstitialAd;

/**
 * Loads and shows an interstitial ad at the activity's starts, as its two flags say.
 */
public class InterstitialAdManager implements BaseActivity.VisibilityListener {
    private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final InterstitialAd mInterstitialAd;
    private final boolean mShowOnStart;
    private final boolean mShowOnReturn;
    private boolean mStarted;

    // showOnStart: show one interstitial when the activity first starts; showOnReturn: show one
    // each time the user comes back to it (every later start).
    public InterstitialAdManager(BaseActivity activity, boolean showOnStart, boolean showOnReturn) {
        mInterstitialAd = new InterstitialAd(activity, AD_UNIT_ID);
        mShowOnStart = showOnStart;
        mShowOnReturn = showOnReturn;
        activity.addVisibilityListener(this);
    }

    @Override
    public void handleStart(BaseActivity activity) {
        if (mStarted ? mShowOnReturn : mShowOnStart) {
            mInterstitialAd.loadAd();
            mInterstitialAd.showAd();
        }
        mStarted = true;
    }

    @Override
    public void handleResume(BaseActivity activity) {
    }

    @Override
    public void handlePause(BaseActivity activity) {
    }

    @Override
    public void handleStop(BaseActivity activity) {
    }

    @Override
    public void handleDestroy(BaseActivity activity) {
    }
}
