/*
 * An Event filled from constructor arguments: the payload arrives as JSON text, and the event type
 * is looked up in ConfigManager2 with a default of 1. Construction never throws; any failure is
 * logged and leaves the fields set so far.
 */
package com.xiaomi.onetrack.event.upload;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.context.Event;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONObject;

public class SimpleEvent extends Event {
    private static final String TAG = null;

    public SimpleEvent(String eventName, String category, String eventId, String payload) {
        try {
            setEventName(eventName);
            setEventId(eventId);
            setCategory(category);
            setCreateTime(System.currentTimeMillis());
            setPayload(new JSONObject(payload));
            // Runs after the payload parse, so an invalid payload string stops construction before
            // this line with payload null and eventType 0, which isValid then rejects.
            setEventType(ConfigManager2.getInstance().getIntOr(eventName, eventId, Base64DecryptUtils.decrypt(new byte[]{}, 249), 1));
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 12) + e.toString());
        }
    }
}
