/*
 * Adds a non-null menus column to the LAST_UPDATED_DATE table during a schema upgrade, leaving
 * triggers unchanged.
 */
package com.garbevia.bestring.daos.dbstructure;

import android.database.sqlite.SQLiteDatabase;

public class AddLastMenuUpdatedDate extends AndroidDatabaseUpgrade {
    @Override
    protected void upgradeTables(SQLiteDatabase db) {
        // SQLite refuses to add a NOT NULL column without a non-null default, so existing rows
        // take the default.
        db.execSQL("ALTER TABLE LAST_UPDATED_DATE ADD COLUMN menus not null default ''");
    }

    @Override
    protected void upgradeTriggers(SQLiteDatabase db) {
    }
}
