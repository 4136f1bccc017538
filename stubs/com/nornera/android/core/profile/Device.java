// Stand-in for the NorneRa SDK core's device ids: the Google advertising id (Play services stand-in), else the
// device id (ANDROID_ID, or a random id kept in preferences when there is none).
package com.nornera.android.core.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public final class Device
{
    public static String getAdOrDeviceId(Context context)
    {
        String adId = getGoogleAdvertisingId(context);
        return adId != null ? adId : getDeviceId(context);
    }

    public static synchronized String getDeviceId(Context context)
    {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null)
        {
            SharedPreferences prefs = context.getSharedPreferences("com.nornera.android.core.profile.Device", Context.MODE_PRIVATE);
            id = prefs.getString("device_id", null);
            if (id == null)
            {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", id).commit();
            }
        }
        return id;
    }

    /** Null when Play services has no advertising id to give. */
    public static String getGoogleAdvertisingId(Context context)
    {
        try
        {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
