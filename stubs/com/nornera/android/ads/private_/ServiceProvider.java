// Stand-in for the NorneRa Ads SDK's service URLs: setting "nornera.url" (the local server sets it), + /analytics,
// /install, /first-opening.
package com.nornera.android.ads.private_;

public final class ServiceProvider
{
    private static String url(String path)
    {
        return System.getProperty("nornera.url", "http://127.0.0.1:8080/nornera") + path;
    }

    public static String getAnalyticsService()
    {
        return url("/analytics");
    }

    public static String getInstallService()
    {
        return url("/install");
    }

    public static String getFirstOpeningService()
    {
        return url("/first-opening");
    }
}
