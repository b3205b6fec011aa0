/*
 * Holds a static SQLiteDatabase slot and a log tag next to a keepDatabaseOpen entry point whose
 * body is empty.
 */
package com.garbevia.bestring.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseDebugHelper {

    private static final String TAG = "DatabaseDebugHelper";
    /**
     * Static, so one slot is shared across the whole process.
     */
    private static SQLiteDatabase debugDatabase;

    // Intentionally does nothing.
    public static void keepDatabaseOpen(Context context) {
    }

}
