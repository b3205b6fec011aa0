package com.bbpos.bbdevice;

import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the BBPOS card reader SDK's controller. The card reader is a device and is not
 * rebuilt here: this holds only what the project calls. With no hardware attached it answers the
 * device-info request with a table describing itself and reports itself untampered.
 */
public class BBDeviceController {

    public enum CheckCardMode { SWIPE, INSERT, TAP, SWIPE_OR_INSERT_OR_TAP }

    public enum CheckCardResult { NONE, MSR, ICC, NO_RESPONSE, BAD_SWIPE }

    public enum TransactionResult { APPROVED, DECLINED, TERMINATED, CANCEL }

    public enum DisplayText { PLEASE_WAIT, PROCESSING, REMOVE_CARD, TRANSACTION_TERMINATED }

    public enum Error { DEVICE_BUSY, TIMEOUT, COMM_ERROR, DEVICE_RESET }

    public enum NfcDetectCardResult { NFC_CARD_DETECTED, NO_CARD_DETECTED, TIMEOUT }

    public enum BatteryStatus { LOW, CRITICALLY_LOW }

    public interface BBDeviceControllerListener {
        void onWaitingForCard(CheckCardMode checkCardMode);

        void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> decodeData);

        void onReturnTransactionResult(TransactionResult transactionResult);

        void onRequestSetAmount();

        void onRequestOnlineProcess(String tlv);

        void onRequestDisplayText(DisplayText displayText, String text);

        void onRequestClearDisplay();

        void onRequestFinalConfirm();

        void onRequestStartEmv();

        void onError(Error error, String errorMessage);

        void onDeviceHere(boolean isHere);

        void onBBPOSDeviceConnected();

        void onUsbDisconnected();

        void onSerialDisconnected();

        void onBBPOSDeviceDisconnected();

        void onReturnDeviceInfo(Hashtable<String, String> deviceInfo);

        void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data);

        void onReturnNfcDetectCardResult(NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> data);

        void onReturnDebugLog(Hashtable<String, Object> data);

        void onBatteryLow(BatteryStatus batteryStatus);
    }

    private static BBDeviceController instance;
    private BBDeviceControllerListener listener;

    private BBDeviceController() {
    }

    public static synchronized BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceController();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * This stub calls the listener synchronously, inside this call, and with no reader attached.
     * The SDK's reply comes later, from the connected reader.
     */
    public void getDeviceInfo() {
        Hashtable<String, String> deviceInfo = new Hashtable<>();
        deviceInfo.put("productId", "stand-in");
        deviceInfo.put("isConnected", "false");
        listener.onReturnDeviceInfo(deviceInfo);
    }

    public String getTamperStatus() {
        return "NOT_TAMPERED";
    }
}
