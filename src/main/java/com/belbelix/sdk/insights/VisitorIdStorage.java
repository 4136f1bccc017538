/*
 * Keeps the single visitor id in the preferences supplied by PreferencesStorage under the key
 * visitorId. getVisitorId returns null until all three fields are stored. saveVisitorId applies
 * the edit without waiting for the disk write.
 */
package com.belbelix.sdk.insights;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

class VisitorIdStorage extends PreferencesStorage {

    @Nullable
    static VisitorId getVisitorId(@NonNull Context context) {
        return new VisitorId.VisitorIdBuilder(getPreferences(context), "visitorId").build();
    }

    static void saveVisitorId(@NonNull Context context,
                              @NonNull VisitorId visitorId) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        visitorId.saveTo(editor, "visitorId");
        editor.apply();
    }
}
