// Stand-in for ActiveAndroid: opens the configured SQLite database, creates each model's table, runs transactions.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.sqlbrite.BriteDatabase;

public final class ActiveAndroid {
    private ActiveAndroid() {
    }

    public static void initialize(final Configuration configuration) {
        // The version is fixed at 1, and onCreate and onUpgrade do nothing in this stub, unlike
        // ActiveAndroid, which takes the version from its configuration and runs upgrade scripts.
        Cache.open(configuration.context, new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase());
        for (Class<? extends Model> type : configuration.modelClasses) {
            Cache.db().execSQL(Model.Info.of(type).createSql());
        }
    }

    public static BriteDatabase.Transaction beginTransaction() {
        final SQLiteDatabase db = Cache.db();
        db.beginTransaction();
        return new BriteDatabase.Transaction() {
            @Override
            public void markSuccessful() {
                db.setTransactionSuccessful();
            }

            @Override
            public void end() {
                db.endTransaction();
            }
        };
    }

    public static void setTransactionSuccessful(BriteDatabase.Transaction transaction) {
        transaction.markSuccessful();
    }

    public static void endTransaction(BriteDatabase.Transaction transaction) {
        transaction.end();
    }
}
