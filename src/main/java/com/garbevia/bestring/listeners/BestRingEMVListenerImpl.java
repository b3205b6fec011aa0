/*
 * Turns each callback from the EMV swipe reader into an analytics event. Every method builds a
 * fresh parameter map and passes it, with a fixed event name, to BestRingApp.logEvent. One shared
 * instance is handed out through getInstance, and the listener keeps no other state, so callbacks
 * may arrive in any order. Most null arguments become empty strings, and several hashtables are
 * reduced to their key sets before Gson serializes them.
 */
package com.garbevia.bestring.listeners;

import com.bbpos.bbdevice.BBDeviceController;
import com.garbevia.bestring.BestRingApp;
import com.garbevia.tools.devices.impl.EmvSwipeReader;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class BestRingEMVListenerImpl implements EmvSwipeReader.BestRingEMVListener {

    /**
     * The single lazily created listener; it stays null until the first getInstance call.
     */
    private static BestRingEMVListenerImpl instance = null;

    /**
     * Private so that getInstance is the only way to obtain a listener.
     */
    private BestRingEMVListenerImpl() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static BestRingEMVListenerImpl getInstance() {
        if (instance == null) {
            instance = new BestRingEMVListenerImpl();
        }
        return instance;
    }

    @Override
    public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {
        Map<String, Object> segmentParams = new HashMap<>();
        // Enum values are logged by their toString text; a null mode is logged as an empty string
        // rather than left out, so the key is always present.
        segmentParams.put("checkCardMode", checkCardMode != null ? checkCardMode.toString() : "");
        BestRingApp.logEvent("BaseActivity_onWaitingForCard", segmentParams);
    }

    @Override
    public void onReturnCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("checkCardResult", checkCardResult != null ? checkCardResult.toString() : "");
        // Only the key names are serialized, as a JSON array in hashtable order, so a table with
        // keys a and b yields ["a","b"] or ["b","a"]; no values reach the event.
        segmentParams.put("decodeData", decodeData != null ? new Gson().toJson(decodeData.keySet()) : "");
        BestRingApp.logEvent("BaseActivity_onReturnCheckCardResult", segmentParams);
    }

    @Override
    public void onReturnTransactionResult(BBDeviceController.TransactionResult transactionResult) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("transResult", transactionResult != null ? transactionResult.toString() : "");
        BestRingApp.logEvent("BaseActivity_onReturnTransactionResult", segmentParams);
    }

    @Override
    public void onRequestSetAmount() {
        // An empty map is passed rather than null, so logEvent receives a map from every callback.
        BestRingApp.logEvent("BaseActivity_onRequestSetAmount", new HashMap<String, Object>());
    }

    @Override
    public void onRequestOnlineProcess(String tlv) {
        Map<String, Object> segmentParams = new HashMap<>();
        // Records only the length of the TLV string, so a 120-character string logs 120 and a null
        // logs 0; the TLV content itself never enters the map.
        segmentParams.put("tlvLength", tlv != null ? tlv.length() : 0);
        BestRingApp.logEvent("BaseActivity_onRequestOnlineProcess", segmentParams);
    }

    @Override
    public void onRequestDisplayText(BBDeviceController.DisplayText displayText, String s) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("displayText", displayText != null ? displayText.toString() : "");
        // The text is stored as given, so a null here puts a null value into the map, unlike the
        // displayText key.
        segmentParams.put("s", s);
        BestRingApp.logEvent("BaseActivity_onRequestDisplayText", segmentParams);
    }

    @Override
    public void onRequestClearDisplay() {
        BestRingApp.logEvent("BaseActivity_onRequestClearDisplay", new HashMap<String, Object>());
    }

    @Override
    public void onRequestFinalConfirm() {
        BestRingApp.logEvent("BaseActivity_onRequestFinalConfirm", new HashMap<String, Object>());
    }

    @Override
    public void onRequestStartEmv() {
        BestRingApp.logEvent("BaseActivity_onRequestStartEmv", new HashMap<String, Object>());
    }

    @Override
    public void onError(BBDeviceController.Error error, String errorMessage) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("errorState", error != null ? error.toString() : "");
        // The message is stored unchanged, null included, while the error enum falls back to an
        // empty string.
        segmentParams.put("errorMessage", errorMessage);
        BestRingApp.logEvent("BaseActivity_onError", segmentParams);
    }

    @Override
    public void onDeviceHere(boolean isHere) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("b", isHere);
        BestRingApp.logEvent("BaseActivity_onDeviceHere", segmentParams);
    }

    @Override
    public void onBBPOSDeviceConnected() {
        BestRingApp.logEvent("BaseActivity_onBBPOSDeviceConnected", new HashMap<String, Object>());
    }

    @Override
    public void onUsbDisconnected() {
        BestRingApp.logEvent("BaseActivity_onUsbDisconnected", new HashMap<String, Object>());
    }

    @Override
    public void onSerialDisconnected() {
        BestRingApp.logEvent("BaseActivity_onSerialDisconnected", new HashMap<String, Object>());
    }

    @Override
    public void onBBPOSDeviceDisconnected() {
        BestRingApp.logEvent("BaseActivity_onBBPOSDeviceDisconnected", new HashMap<String, Object>());
    }

    @Override
    public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
        Map<String, Object> segmentParams = new HashMap<>();
        // With no device info, both keys are still present but empty, and the tamper status is not
        // queried at all.
        if (deviceInfo == null) {
            segmentParams.put("hashtable", "");
            segmentParams.put("tamper", "");
        } else {
            // Here the whole table, keys and values, is serialized, unlike the callbacks that log
            // only key sets.
            segmentParams.put("hashtable", new Gson().toJson(deviceInfo));
            // Tamper status is read from EmvSwipeReader at the moment of this callback, not cached
            // by the listener.
            segmentParams.put("tamper", EmvSwipeReader.getTamperStatus());
        }
        BestRingApp.logEvent("BaseActivity_onReturnDeviceInfo", segmentParams);
    }

    @Override
    public void onReturnNfcDataExchangeResult(boolean b, Hashtable<String, String> hashtable) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("b", b);
        // As with card results, only the key names of the exchange result are logged.
        segmentParams.put("hashtable", hashtable != null ? new Gson().toJson(hashtable.keySet()) : "");
        BestRingApp.logEvent("BaseActivity_onReturnNfcDataExchangeResult", segmentParams);
    }

    @Override
    public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> data) {
        Map<String, Object> segmentParams = new HashMap<>();
        segmentParams.put("nfcDetectCardResult", nfcDetectCardResult != null ? nfcDetectCardResult.toString() : "");
        segmentParams.put("data", data != null ? new Gson().toJson(data.keySet()) : "");
        BestRingApp.logEvent("BaseActivity_onReturnNfcDetectCardResult", segmentParams);
    }

    @Override
    public void onReturnDebugLog(Hashtable<String, Object> data) {
        Map<String, Object> segmentParams = new HashMap<>();
        // The full debug table, values included, is serialized.
        segmentParams.put("data", data != null ? new Gson().toJson(data) : "");
        BestRingApp.logEvent("BaseActivity_onReturnDebugLog", segmentParams);
    }

    @Override
    public void onBatteryLow(BBDeviceController.BatteryStatus batteryStatus) {
        Map<String, Object> segmentParams = new HashMap<>();
        // The status is serialized with Gson instead of toString, and this event uses the
        // EMVDialog_ prefix rather than BaseActivity_.
        segmentParams.put("batteryStatus", batteryStatus != null ? new Gson().toJson(batteryStatus) : "");
        BestRingApp.logEvent("EMVDialog_onBatteryLow", segmentParams);
    }
}
