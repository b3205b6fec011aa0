package com.garbevia.bestring;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part only: launches the manifest's launcher activity and lets the main looper run
 * past the 30 s wait for internet. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> activity = Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }
}
