// Stand-in for the NorneRa SDK core's event store: JSON events in SQLite, the oldest dropped beyond the row and size
// limits.
package com.nornera.android.core.data.local.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseStorage
{
    private final LazyCloseSQLiteOpenHelper helper;
    private final int maxRows;
    private final long maxMemory;

    public DatabaseStorage(LazyCloseSQLiteOpenHelper helper, int maxRows, long maxMemory)
    {
        this.helper = helper;
        this.maxRows = maxRows;
        this.maxMemory = maxMemory;
    }

    public synchronized void add(int key, String json)
    {
        SQLiteDatabase db = helper.open();
        if (db == null)
        {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event_key", key);
        values.put("data", json);
        values.put("size", json.length());
        db.insert("events", null, values);
        db.execSQL("DELETE FROM events WHERE id NOT IN (SELECT id FROM events ORDER BY id DESC LIMIT ?)",
            new Object[]{maxRows});
        while (total(db) > maxMemory)
        {
            db.execSQL("DELETE FROM events WHERE id = (SELECT MIN(id) FROM events)");
        }
        helper.close();
    }

    private static long total(SQLiteDatabase db)
    {
        Cursor c = db.rawQuery("SELECT TOTAL(size) FROM events", null);
        try
        {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
        finally
        {
            c.close();
        }
    }

    /** Stored events by id, oldest first. */
    public synchronized Map<Long, String> read()
    {
        Map<Long, String> events = new LinkedHashMap<>();
        SQLiteDatabase db = helper.open();
        if (db != null)
        {
            Cursor c = db.rawQuery("SELECT id, data FROM events ORDER BY id", null);
            try
            {
                while (c.moveToNext())
                {
                    events.put(c.getLong(0), c.getString(1));
                }
            }
            finally
            {
                c.close();
            }
            helper.close();
        }
        return events;
    }

    public synchronized void delete(Collection<Long> ids)
    {
        SQLiteDatabase db = helper.open();
        if (db != null)
        {
            for (Long id : ids)
            {
                db.delete("events", "id = ?", new String[]{String.valueOf(id)});
            }
            helper.close();
        }
    }
}
