// Stand-in for ActiveAndroid's Cache: the application context and the open database after ActiveAndroid.initialize.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class Cache {
    private static Context sContext;
    private static SQLiteDatabase sDb;

    private Cache() {
    }

    static synchronized void open(Context context, SQLiteDatabase db) {
        if (sDb != null && sDb != db) {
            sDb.close();
        }
        sContext = context;
        sDb = db;
    }

    public static synchronized SQLiteDatabase db() {
        return sDb;
    }

    public static Context getContext() {
        return sContext;
    }
}
