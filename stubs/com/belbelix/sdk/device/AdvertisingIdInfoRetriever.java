// Stand-in for the Belbelix SDK's advertising-id reader: asks Google Play services (blocking, worker thread);
// null when the device has none.
package com.belbelix.sdk.device;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

public class AdvertisingIdInfoRetriever {

    private final Context context;

    public AdvertisingIdInfoRetriever(Context context) {
        this.context = context;
    }

    public String getAdvertisingId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (IOException e) {
            return null;
        }
    }
}
