// Stand-in for Google Cloud Messaging's InstanceID (Play services, not served): a per-install id kept in the app's
// preferences gives each sender its push token; without the Play services package installed it fails as GCM does.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.IOException;

public class InstanceID {
    private final Context mContext;

    private InstanceID(Context context) {
        mContext = context.getApplicationContext();
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String id = GoogleApiAvailability.getInstance().keptId(mContext, "iid", "SERVICE_NOT_AVAILABLE");
        return id + ":" + scope + ":" + authorizedEntity;
    }
}
