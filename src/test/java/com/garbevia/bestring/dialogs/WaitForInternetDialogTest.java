/*
 * Drives BaseActivity offline under Robolectric and checks the wait-for-internet dialog. It covers
 * the per-second countdown message, dismissal once the network is validated or the wait runs out,
 * silent dismissal on cancel, and a single dialog after rotation. Each test starts from
 * startOffline, which requires the dialog to be showing on the default network. Time moves only
 * through idle, which advances the paused main looper. The listener's callback is observed through
 * the logged BaseActivity_onInternetConnected event.
 */
package com.garbevia.bestring.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.garbevia.bestring.AppEvents;
import com.garbevia.bestring.R;
import com.garbevia.bestring.activities.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WaitForInternetDialogTest {

    private ActivityController<BaseActivity> controller;
    private BaseActivity activity;
    private Dialog dialog;

    @Before
    public void startOffline() {
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        activity = controller.get();
        // idle(0) runs tasks already posted, such as the dialog fragment's commit, without moving
        // the clock.
        idle(0);
        WaitForInternetDialog fragment =
                (WaitForInternetDialog) activity.getSupportFragmentManager().findFragmentByTag("WaitForInternetDialog");
        assertNotNull(fragment);
        dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void countsDownUntilTheNetworkIsValidated() {
        TextView message = dialog.findViewById(R.id.message);
        // At time 0 the message already shows 29, and each idled second lowers it by one.
        assertEquals(activity.getString(R.string.dlg_msg_waiting_for_internet, 29), message.getText().toString());
        idle(1);
        assertEquals(activity.getString(R.string.dlg_msg_waiting_for_internet, 28), message.getText().toString());
        assertTrue(dialog.isShowing());

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Giving the active network the validated capability makes
        // BaseActivity.isInternetConnected true, so the next second's tick is expected to dismiss
        // and notify.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // The event must be absent before the tick, which proves that the following idle is what
        // triggers it.
        assertNull(AppEvents.last("BaseActivity_onInternetConnected"));
        idle(1);

        assertFalse(dialog.isShowing());
        assertNotNull(AppEvents.last("BaseActivity_onInternetConnected"));
    }

    @Test
    public void timeoutOfflineDismissesAndNotifies() {
        // The active network info reads as disconnected for the whole wait, so the dialog has to
        // run out its time.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        // The dialog still shows after 29 seconds and is gone by 31 with the callback logged, so a
        // timeout notifies just as a validated network does.
        idle(29);
        assertTrue(dialog.isShowing());
        assertNull(AppEvents.last("BaseActivity_onInternetConnected"));
        idle(2);
        assertFalse(dialog.isShowing());
        assertNotNull(AppEvents.last("BaseActivity_onInternetConnected"));
    }

    @Test
    public void cancelDismissesWithoutNotifying() {
        // Even after the full wait has passed the callback is absent, so cancelling also stops any
        // later notification.
        dialog.findViewById(R.id.btn_cancel).performClick();
        idle(31);
        assertFalse(dialog.isShowing());
        assertNull(AppEvents.last("BaseActivity_onInternetConnected"));
    }

    @Test
    public void rotationKeepsOneCountdownRunning() {
        // recreate rebuilds the activity with saved state, so BaseActivity.onCreate skips showing
        // a new dialog and the fragment manager restores the old one.
        controller.recreate();
        idle(1);
        // A single fragment shows that no second dialog was added, and the 28 shows that the
        // restored dialog's message still updates.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        WaitForInternetDialog fragment = (WaitForInternetDialog)
                controller.get().getSupportFragmentManager().findFragmentByTag("WaitForInternetDialog");
        TextView message = fragment.getDialog().findViewById(R.id.message);
        assertEquals(controller.get().getString(R.string.dlg_msg_waiting_for_internet, 28), message.getText().toString());
    }

    /**
     * idleFor runs every main-looper task due within the given seconds and moves the clock by that
     * much, so 0 only drains tasks that are already due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
