// Stand-in for the NorneRa Ads SDK's public manifest receiver for Google Play's INSTALL_REFERRER broadcast: hands the
// intent to InstallReferrerReceiver.
package com.nornera.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        InstallReferrerReceiver.getFactory().create().onReceive(context, intent);
    }
}
