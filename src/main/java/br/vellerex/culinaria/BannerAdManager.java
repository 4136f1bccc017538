package br.vellerex.culinaria;

import android.widget.FrameLayout;

import com.belbelix.sdk.banner.BannerAd;
import com.belbelix.sdk.mediation.BannerSize;

/**
 * Loads the banner into the activity's R.id.banner_container when its layout has one, and reloads
 * it on request. Without that container it does nothing.
 */
public class BannerAdManager {
    private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    private BannerAd mBannerAd;

    public BannerAdManager(BaseActivity activity) {
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.banner_container);
        if (container != null) {
            mBannerAd = new BannerAd(activity, container, AD_UNIT_ID, BannerSize.BANNER_SIZE_320x50);
            mBannerAd.loadAd();
        }
    }

    public void reload() {
        if (mBannerAd != null) {
            mBannerAd.loadAd();
        }
    }
}
