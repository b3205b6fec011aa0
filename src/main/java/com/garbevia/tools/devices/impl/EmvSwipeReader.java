package com.garbevia.tools.devices.impl;

import android.content.Context;

import com.bbpos.bbdevice.BBDeviceController;

/**
 * Connects the card reader's controller to the app's listener.
 */
public class EmvSwipeReader {

    public interface BestRingEMVListener extends BBDeviceController.BBDeviceControllerListener {
    }

    private static BBDeviceController controller;

    public EmvSwipeReader(Context context, BestRingEMVListener listener) {
        controller = BBDeviceController.getInstance(context, listener);
        controller.getDeviceInfo();
    }

    /**
     * What the controller reports, or null before a reader is created.
     */
    public static String getTamperStatus() {
        return controller != null ? controller.getTamperStatus() : null;
    }
}
