// Stand-in for the Belbelix SDK's insights preferences: one private SharedPreferences file.
package com.belbelix.sdk.insights;

import android.content.Context;
import android.content.SharedPreferences;

class PreferencesStorage {

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com_belbelix_insights", Context.MODE_PRIVATE);
    }
}
