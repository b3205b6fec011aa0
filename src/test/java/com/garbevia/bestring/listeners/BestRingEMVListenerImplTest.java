/*
 * Checks what the shared EMV listener writes to the log for reader callbacks, reading each event's
 * params back through AppEvents. One test relies on BaseActivity's onCreate creating an
 * EmvSwipeReader, whose constructor asks the controller for device info. The other calls the
 * callbacks directly, including with null arguments.
 */
package com.garbevia.bestring.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bbpos.bbdevice.BBDeviceController;
import com.garbevia.bestring.AppEvents;
import com.garbevia.bestring.activities.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class BestRingEMVListenerImplTest {

    @Test
    public void appStartLogsTheReaderDeviceInfo() {
        // setup runs onCreate, and the controller's device-info reply arrives before setup
        // returns, so the event can be read at once.
        Robolectric.buildActivity(BaseActivity.class).setup();

        JsonObject params = AppEvents.last("BaseActivity_onReturnDeviceInfo");
        // The device table is logged as a JSON string inside params, so it is parsed a second
        // time; the tamper value matches what the controller's getTamperStatus returns.
        JsonObject deviceInfo = JsonParser.parseString(params.get("hashtable").getAsString()).getAsJsonObject();
        assertEquals("stand-in", deviceInfo.get("productId").getAsString());
        assertEquals("NOT_TAMPERED", params.get("tamper").getAsString());
    }

    @Test
    public void callbacksLogTheirParams() {
        BestRingEMVListenerImpl listener = BestRingEMVListenerImpl.getInstance();
        Hashtable<String, String> decodeData = new Hashtable<>();
        decodeData.put("PAN", "4111111111111111");

        listener.onReturnCheckCardResult(BBDeviceController.CheckCardResult.ICC, decodeData);
        JsonObject params = AppEvents.last("BaseActivity_onReturnCheckCardResult");
        assertEquals("ICC", params.get("checkCardResult").getAsString());
        // Only the table's keys are logged, as a JSON array inside a string, so the card number
        // itself never reaches the log.
        assertEquals("[\"PAN\"]", params.get("decodeData").getAsString());

        listener.onReturnNfcDataExchangeResult(true, decodeData);
        // The NFC result's data must likewise leave the card number out of the log.
        assertFalse(AppEvents.last("BaseActivity_onReturnNfcDataExchangeResult").toString().contains("4111"));

        // Null arguments are logged as empty strings instead of throwing.
        listener.onReturnCheckCardResult(null, null);
        params = AppEvents.last("BaseActivity_onReturnCheckCardResult");
        assertEquals("", params.get("checkCardResult").getAsString());
        assertEquals("", params.get("decodeData").getAsString());

        listener.onRequestOnlineProcess("9F0206000000001000");
        // tlvLength is the string's length: "9F0206000000001000" has 18 characters.
        assertEquals(18, AppEvents.last("BaseActivity_onRequestOnlineProcess").get("tlvLength").getAsInt());

        listener.onBatteryLow(BBDeviceController.BatteryStatus.LOW);
        // The battery status comes through as a JSON-encoded string, hence the quotes, and under
        // the EMVDialog_ prefix rather than BaseActivity_.
        assertEquals("\"LOW\"", AppEvents.last("EMVDialog_onBatteryLow").get("batteryStatus").getAsString());

        listener.onReturnDeviceInfo(null);
        // A null device table still logs tamper, as an empty string.
        assertEquals("", AppEvents.last("BaseActivity_onReturnDeviceInfo").get("tamper").getAsString());
    }
}
