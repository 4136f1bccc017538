// Stand-in for the NorneRa Ads SDK's app configuration: the publisher's client id from the app manifest's
// meta-data "com.nornera.android.ads.CLIENT_ID" (null when absent).
package com.nornera.android.ads.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppConfigStore
{
    private final String clientId;

    private AppConfigStore(String clientId)
    {
        this.clientId = clientId;
    }

    public static AppConfigStore getInstance(Context context)
    {
        try
        {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return new AppConfigStore(info.metaData == null ? null : info.metaData.getString("com.nornera.android.ads.CLIENT_ID"));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return new AppConfigStore(null);
        }
    }

    public String getClientId()
    {
        return clientId;
    }
}
