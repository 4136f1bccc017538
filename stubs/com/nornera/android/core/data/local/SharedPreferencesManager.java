// Stand-in for the NorneRa SDK core's preferences access: an Entry is one named SharedPreferences file.
package com.nornera.android.core.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager
{
    private final Context context;

    private SharedPreferencesManager(Context context)
    {
        this.context = context;
    }

    public static SharedPreferencesManager getInstance(Context context)
    {
        return new SharedPreferencesManager(context);
    }

    public Entry getEntry(String name)
    {
        return new Entry(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static class Entry
    {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor editor;

        Entry(SharedPreferences preferences)
        {
            this.preferences = preferences;
        }

        public Entry put(String key, boolean value)
        {
            if (editor == null)
            {
                editor = preferences.edit();
            }
            editor.putBoolean(key, value);
            return this;
        }

        public boolean commit()
        {
            return editor == null || editor.commit();
        }

        public boolean getBoolean(String key, boolean def)
        {
            return preferences.getBoolean(key, def);
        }
    }
}
