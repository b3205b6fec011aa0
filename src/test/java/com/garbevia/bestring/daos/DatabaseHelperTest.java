/*
 * Checks that both install paths of DatabaseHelper end with a menus column on LAST_UPDATED_DATE.
 * It first reads the fresh database the app's start created, then builds a version 1 file with two
 * rows that opening the helper must upgrade. The menus helper reads the column row by row and
 * closes the helper afterwards.
 */
package com.garbevia.bestring.daos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void upgradeAndNewInstallBothHaveTheMenusColumn() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's start has already made a new install.
        assertEquals(0, menus(new DatabaseHelper(context)).length);

        // Deleting the file makes the next open a real upgrade instead of a reuse of the fresh
        // schema.
        context.deleteDatabase(DatabaseHelper.DATABASE_NAME);
        SQLiteDatabase v1 = context.openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        v1.execSQL("CREATE TABLE LAST_UPDATED_DATE (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        v1.execSQL("INSERT INTO LAST_UPDATED_DATE DEFAULT VALUES");
        v1.execSQL("INSERT INTO LAST_UPDATED_DATE DEFAULT VALUES");
        // Stamping version 1 makes the next open call onUpgrade(db, 1, 2) rather than onCreate.
        v1.setVersion(1);
        v1.close();

        String[] menus = menus(new DatabaseHelper(context));
        assertEquals(2, menus.length);
        // Each of the two old rows is expected to read back as the empty string after the upgrade.
        assertEquals("", menus[0]);
        assertEquals("", menus[1]);
    }

    private static String[] menus(DatabaseHelper helper) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT menus FROM LAST_UPDATED_DATE", null)) {
            // The array is sized from the row count, and getPosition gives each row its index from
            // 0 to n-1.
            String[] menus = new String[cursor.getCount()];
            while (cursor.moveToNext()) {
                menus[cursor.getPosition()] = cursor.getString(0);
            }
            return menus;
        } finally {
            // The helper is closed even when the query throws, so the file is released before
            // deleteDatabase and the next helper opens it.
            helper.close();
        }
    }
}
