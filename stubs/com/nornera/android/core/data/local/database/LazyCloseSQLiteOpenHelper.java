// Stand-in for the NorneRa SDK core's event database helper: one events table; the storage closes it after each use;
// a failure to open goes to the given handler.
package com.nornera.android.core.data.local.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class LazyCloseSQLiteOpenHelper extends SQLiteOpenHelper
{
    private final Thread.UncaughtExceptionHandler handler;

    public LazyCloseSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                                     Thread.UncaughtExceptionHandler handler)
    {
        super(context, name, factory, version);
        this.handler = handler;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, event_key INTEGER, data TEXT, size INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /** The open database, or null after reporting why it could not be opened. */
    SQLiteDatabase open()
    {
        try
        {
            return getWritableDatabase();
        }
        catch (SQLiteException e)
        {
            handler.uncaughtException(Thread.currentThread(), e);
            return null;
        }
    }
}
