// Stand-in for Google Play services' advertising-id client: the device's advertising id, a random UUID that the
// stand-in keeps once made; it fails like the real client when the device lacks Google Play services.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new Info(GoogleApiAvailability.getInstance().keptId(context, "adid",
                "Google Play services not available"));
    }

    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
