// Stand-in for SQLBrite's BriteDatabase, of which only the Transaction type is named (ActiveAndroid transactions).
package com.activeandroid.sqlbrite;

public final class BriteDatabase {
    private BriteDatabase() {
    }

    public interface Transaction {
        void markSuccessful();

        void end();
    }
}
