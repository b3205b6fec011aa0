package com.garbevia.bestring.daos.dbstructure;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step of the app database's schema: tables first, then triggers.
 */
public abstract class AndroidDatabaseUpgrade {

    public void upgrade(SQLiteDatabase db) {
        upgradeTables(db);
        upgradeTriggers(db);
    }

    protected abstract void upgradeTables(SQLiteDatabase db);

    protected abstract void upgradeTriggers(SQLiteDatabase db);
}
