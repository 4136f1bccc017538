/*
 * Creates and stores a visitor id once, when none is stored yet. The value comes from the first
 * non-empty source: the advertising id, then the device's ANDROID_ID setting, then a random UUID.
 * It is tagged with the matching type and the app package name.
 */
package com.belbelix.sdk.insights;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belbelix.sdk.device.AdvertisingIdInfoRetriever;
import com.belbelix.sdk.insights.VisitorId.VisitorIdType;
import com.belbelix.sdk.logger.Logger;

import java.util.UUID;

class VisitorIdJob implements Runnable {

    @NonNull
    private final Context context;

    VisitorIdJob(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // An existing id is never replaced, so a random INTERNAL_ID stays the same once it is
        // saved.
        VisitorId storedVisitorId = VisitorIdStorage.getVisitorId(context);
        if (storedVisitorId != null) {
            return;
        }

        VisitorId newVisitorId = createVisitorId();
        if (newVisitorId != null) {
            Logger.debug("Insights | VisitorIdJob | New visitorId: " + newVisitorId);
            VisitorIdStorage.saveVisitorId(context, newVisitorId);
        }
    }

    @SuppressLint("HardwareIds")
    @Nullable
    VisitorId createVisitorId() {
        final VisitorId.VisitorIdBuilder visitorIdBuilder = new VisitorId.VisitorIdBuilder();

        String fetchedValue;

        // fetch gaid
        fetchedValue = new AdvertisingIdInfoRetriever(context).getAdvertisingId();
        // TextUtils.isEmpty treats null and an empty string alike, so an unavailable advertising
        // id falls through to ANDROID_ID.
        if (!TextUtils.isEmpty(fetchedValue)) {
            visitorIdBuilder.setType(VisitorIdType.GAID)
                    .setValue(fetchedValue);
        } else {
            // fetch android_id
            fetchedValue = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            if (!TextUtils.isEmpty(fetchedValue)) {
                visitorIdBuilder.setType(VisitorIdType.ANDROID_ID)
                        .setValue(fetchedValue);
            } else {
                // everything is empty
                visitorIdBuilder.setType(VisitorIdType.INTERNAL_ID)
                        .setValue(UUID.randomUUID().toString());
            }
        }

        // fetch packageName
        visitorIdBuilder.setPackageName(context.getPackageName());

        // Type and value are always set above, so build returns null only when the package name is
        // null.
        return visitorIdBuilder.build();
    }

}
