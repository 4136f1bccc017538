// Stand-in for the Belbelix SDK's banner mediation adapter contract: a mediation adapter whose shown banner registers an impression.
package com.belbelix.sdk.banner.mediation;

import com.belbelix.sdk.mediation.MediationAdapter;

public interface BannerMediationAdapter extends MediationAdapter {

    void registerImpression();
}
