// Stand-in for the NorneRa Ads SDK's remote config: the SDK's config fetch is absent here, so there is no analytics
// config and the logger uses the defaults.
package com.nornera.android.ads.private_;

import android.content.Context;

import com.nornera.android.core.config.DataControllerConfig;

final class AdsConfigProvider
{
    static DataControllerConfig getAnalyticsConfig(Context context)
    {
        return null;
    }
}
