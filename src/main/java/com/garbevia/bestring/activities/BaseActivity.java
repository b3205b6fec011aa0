/*
 * Base screen for the app. On creation it records the application context for the static
 * connectivity check and creates a card reader tied to the shared EMV listener. On a first launch
 * without validated internet it also shows the wait-for-internet dialog. The dialog reports back
 * through onInternetConnected, which here only logs an event.
 */
package com.garbevia.bestring.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garbevia.bestring.BestRingApp;
import com.garbevia.bestring.dialogs.WaitForInternetDialog;
import com.garbevia.bestring.listeners.BestRingEMVListenerImpl;
import com.garbevia.tools.devices.impl.EmvSwipeReader;

import java.util.HashMap;

public class BaseActivity extends FragmentActivity implements WaitForInternetDialog.WaitForInternetDialogListener {

    /**
     * Set in onCreate, so isInternetConnected returns false for any call made before an activity
     * has been created.
     */
    private static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        // The reader object is not kept: EmvSwipeReader stores its controller in a static field,
        // and its constructor asks for device info straight away.
        new EmvSwipeReader(this, BestRingEMVListenerImpl.getInstance());
        // After a rotation the fragment manager restores the dialog that is already waiting.
        if (savedInstanceState == null && !isInternetConnected()) {
            WaitForInternetDialog.getInstance().show(getSupportFragmentManager(), "WaitForInternetDialog");
        }
    }

    /**
     * True only when the active network has validated internet access.
     */
    public static boolean isInternetConnected() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm != null ? cm.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? cm.getNetworkCapabilities(network) : null;
        // A connected network that has not passed validation, such as one behind a captive portal,
        // counts as offline here.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @Override
    public void onInternetConnected() {
        BestRingApp.logEvent("BaseActivity_onInternetConnected", new HashMap<String, Object>());
    }
}
