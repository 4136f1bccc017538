// Stand-in for the Belbelix SDK's BannerAd: loadAd() puts a blank placeholder banner (a solid colour with the word
// "Ad", sized by the BannerSize) into its container, replacing the previous one; an empty ad unit id fails to load.
package com.belbelix.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbelix.sdk.base.Ad;
import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.mediation.BannerSize;

import placeholder.PlaceholderAd;

public class BannerAd implements Ad {
    private final Context context;
    private final ViewGroup containerView;
    private final String adUnitId;
    private final BannerSize bannerSize;

    public BannerAd(Context context, ViewGroup containerView, String adUnitId, BannerSize bannerSize) {
        this.context = context;
        this.containerView = containerView;
        this.adUnitId = adUnitId;
        this.bannerSize = bannerSize;
    }

    public Context getContext() {
        return context;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    /** Loads a new banner into the container; calling it again reloads. */
    public void loadAd() {
        containerView.removeAllViews();
        if (TextUtils.isEmpty(adUnitId)) {
            Logger.warn("Banner failed to load: empty ad unit id");
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int height = bannerSize == BannerSize.BANNER_SIZE_728x90 ? 90 : 50;
        TextView banner = PlaceholderAd.view(context, "Ad", Color.rgb(0x6A, 0x1B, 0x9A), null);
        containerView.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bannerSize == BannerSize.BANNER_SIZE_INTERSTITIAL ? ViewGroup.LayoutParams.MATCH_PARENT
                        : (int) (height * density)));
        Logger.debug("Banner loaded: " + adUnitId);
    }
}
