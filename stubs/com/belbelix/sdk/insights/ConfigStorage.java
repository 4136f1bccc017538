// Stand-in for the Belbelix SDK's insights configuration store: the configuration as JSON in the preferences.
package com.belbelix.sdk.insights;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigStorage extends PreferencesStorage {

    /** Never null: with nothing (readable) stored it is the default, which asks for an update. */
    static Configuration getConfiguration(Context context) {
        try {
            return new Configuration.Builder(new JSONObject(getPreferences(context).getString("configuration", "{}")))
                    .build();
        } catch (JSONException e) {
            return new Configuration.Builder().build();
        }
    }

    static void saveConfiguration(Context context, Configuration configuration) {
        try {
            getPreferences(context).edit().putString("configuration", configuration.toJson().toString()).apply();
        } catch (JSONException e) {
            // not stored
        }
    }
}
