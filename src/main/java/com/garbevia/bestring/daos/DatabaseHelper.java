package com.garbevia.bestring.daos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garbevia.bestring.daos.dbstructure.AddLastMenuUpdatedDate;

/**
 * The app's database. A new install creates version 1 and runs the same upgrades as an existing
 * one, so both end with the same schema.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "bestring.db";
    public static final int DATABASE_VERSION = 2;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE LAST_UPDATED_DATE (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        onUpgrade(db, 1, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            new AddLastMenuUpdatedDate().upgrade(db);
        }
    }
}
