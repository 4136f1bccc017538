// Stand-in for ActiveAndroid's From: the WHERE part of a Select or Delete, run with its arguments bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {
    private final Model.Info mInfo;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    From(Class<? extends Model> table, boolean delete) {
        mInfo = Model.Info.of(table);
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mWhere.append(mWhere.length() == 0 ? "" : " AND ").append("(").append(clause).append(")");
        for (Object arg : args) {
            mArgs.add(String.valueOf(arg));
        }
        return this;
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    private String whereSql() {
        return mWhere.length() == 0 ? "" : " WHERE " + mWhere;
    }

    private Cursor query(String what) {
        return Cache.db().rawQuery("SELECT " + what + " FROM " + mInfo.table + whereSql(),
                mArgs.toArray(new String[0]));
    }

    /** The matching rows; for a Delete, removes them and returns null. */
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            Cache.db().execSQL("DELETE FROM " + mInfo.table + whereSql(), mArgs.toArray());
            return null;
        }
        List<T> rows = new ArrayList<>();
        Cursor cursor = query("*");
        try {
            while (cursor.moveToNext()) {
                rows.add(mInfo.<T>load(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        // Loads every matching row and keeps the first, whereas ActiveAndroid adds LIMIT 1 to the
        // query.
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count() {
        Cursor cursor = query("COUNT(*)");
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    @Override
    public String toString() {
        return "FROM " + mInfo.table + whereSql() + " " + Arrays.toString(mArgs.toArray());
    }
}
