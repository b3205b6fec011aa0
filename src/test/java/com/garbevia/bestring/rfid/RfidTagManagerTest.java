/*
 * Checks RfidTagManager's wristband store. Inserting a JSON array returns the number stored, and a
 * lookup returns each wristband's JSON by tag id. A repeated tag id replaces the earlier row, and
 * an unknown id gives null. A second test checks that an empty or null tag id and a null table
 * name give null or 0 without creating the rfid.db file.
 */
package com.garbevia.bestring.rfid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RfidTagManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RfidTagManager manager = new RfidTagManager(context);

    @Test
    public void storesWristbandsAndLooksThemUp() {
        String wristbands = "[{\"tagId\":\"A1\",\"guest\":\"Ann\"},{\"tagId\":\"B2\",\"guest\":\"Bob\"}]";

        assertEquals(2, manager.insertDataInLocalDB(wristbands, "WRISTBANDS"));
        // The values are compared as parsed JSON, so key order and spacing in the stored string do
        // not matter.
        assertEquals(JsonParser.parseString("{\"tagId\":\"A1\",\"guest\":\"Ann\"}"),
                JsonParser.parseString(manager.getRFIDWristbandInfo("A1", "WRISTBANDS")));
        assertEquals("Bob", JsonParser.parseString(manager.getRFIDWristbandInfo("B2", "WRISTBANDS"))
                .getAsJsonObject().get("guest").getAsString());

        // Reinserting tag A1 counts 1 and replaces Ann with Amy instead of adding a row.
        assertEquals(1, manager.insertDataInLocalDB("[{\"tagId\":\"A1\",\"guest\":\"Amy\"}]", "WRISTBANDS"));
        assertEquals("Amy", JsonParser.parseString(manager.getRFIDWristbandInfo("A1", "WRISTBANDS"))
                .getAsJsonObject().get("guest").getAsString());
        assertNull(manager.getRFIDWristbandInfo("C3", "WRISTBANDS"));
    }

    @Test
    public void emptyTagIdOrNullTableTouchesNoDatabase() {
        assertNull(manager.getRFIDWristbandInfo("", "WRISTBANDS"));
        assertNull(manager.getRFIDWristbandInfo(null, "WRISTBANDS"));
        assertEquals(0, manager.insertDataInLocalDB("[{\"tagId\":\"A1\"}]", null));
        // With no database file, these calls must have returned before any helper opened rfid.db,
        // since RFIDDBManager's constructor alone would create it.
        assertFalse(context.getDatabasePath("rfid.db").exists());
    }
}
