// Stand-in for the NorneRa Ads SDK's device profile reader: builds a DeviceProfile from the device's services.
package com.nornera.android.ads.profile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class DeviceProfileProvider
{
    public static DeviceProfile getDeviceProfile(Context context)
    {
        DeviceProfile profile = new DeviceProfile();
        profile.osVersionCode = Build.VERSION.SDK_INT;
        profile.manufacturer = Build.MANUFACTURER;
        profile.model = Build.MODEL;
        profile.densityRatio = context.getResources().getDisplayMetrics().density;

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null)
        {
            profile.simCountryISO = list(telephony.getSimCountryIso());
            profile.networkCountryISO = list(telephony.getNetworkCountryIso());
            profile.simOperator = list(telephony.getSimOperator());
            profile.networkOperator = list(telephony.getNetworkOperator());
        }

        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected())
        {
            profile.connectionType = network.getTypeName();
            if (network.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                profile.mobileConnectionType = network.getSubtypeName();
            }
        }
        return profile;
    }

    /** One entry per SIM; this reads the default one. */
    private static List<String> list(String value)
    {
        List<String> list = new ArrayList<>();
        if (value != null && value.length() > 0)
        {
            list.add(value);
        }
        return list;
    }
}
