package com.garbevia.bestring.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The local RFID wristband database: one table per name, tag id as key, the tag's JSON as info.
 */
public class RFIDDBManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "rfid.db";

    public RFIDDBManager(Context context, String tableName) {
        super(context, DATABASE_NAME, null, 1);
        getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (tag_id TEXT PRIMARY KEY, info TEXT)");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores each wristband of the JSON array under its "tagId", replacing an earlier row of the
     * same tag, and returns how many it stored.
     */
    public int insertTagData(String tagData, String tableName) {
        SQLiteDatabase db = getWritableDatabase();
        int size = 0;
        db.beginTransaction();
        try {
            for (JsonElement element : JsonParser.parseString(tagData).getAsJsonArray()) {
                JsonObject wristband = element.getAsJsonObject();
                ContentValues values = new ContentValues();
                values.put("tag_id", wristband.get("tagId").getAsString());
                values.put("info", wristband.toString());
                db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                size++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return size;
    }

    public String getTagInfo(String tagId, String tableName) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT info FROM " + tableName + " WHERE tag_id = ?", new String[]{tagId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
