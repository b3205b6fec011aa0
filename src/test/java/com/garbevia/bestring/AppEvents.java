package com.garbevia.bestring;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads the app events that BestRingApp.logEvent wrote to the log.
 */
public final class AppEvents {

    /**
     * The params of the last event of that name, or null when none was logged.
     */
    public static JsonObject last(String event) {
        JsonObject params = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BestRingApp")) {
            if (item.msg.startsWith(event + " ")) {
                params = JsonParser.parseString(item.msg.substring(event.length() + 1)).getAsJsonObject();
            }
        }
        return params;
    }
}
