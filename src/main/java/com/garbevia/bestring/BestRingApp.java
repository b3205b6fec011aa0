package com.garbevia.bestring;

import android.app.Application;
import android.util.Log;

import com.garbevia.bestring.daos.DatabaseHelper;
import com.google.gson.Gson;

import java.util.Map;

public class BestRingApp extends Application {

    private static final String TAG = "BestRingApp";

    @Override
    public void onCreate() {
        super.onCreate();
        // Opening the database runs any pending upgrade.
        new DatabaseHelper(this).getWritableDatabase().close();
    }

    /**
     * Writes the event name and its params as JSON to logcat.
     */
    public static void logEvent(String event, Map<String, Object> params) {
        Log.i(TAG, event + " " + new Gson().toJson(params));
    }
}
