// Stand-in for the Belbelix SDK's banner mediation listener: the shared events plus the server ad's tracked show and click.
package com.belbelix.sdk.banner.mediation;

import com.belbelix.sdk.mediation.MediationListener;

import java.util.List;

public interface BannerMediationListener extends MediationListener {

    void onBannerShow(List<String> impressionUrls);

    void onBannerClicked(List<String> clickUrls, List<String> impressionUrls);
}
