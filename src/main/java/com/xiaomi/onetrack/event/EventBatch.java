/*
 * Builds a batch of event records from a JSON string. The constructor stores the identifiers and
 * the creation time on the inherited Event fields, keeps the whole parsed JSON as the payload,
 * reads an integer event type from ConfigManager2 with default 0, and passes one nested object to
 * parseEvents. parseEvents turns each non-empty string in that object's EventKeys.ENCRYPT_KEY
 * array into an EventRecord copying the batch fields, and removeEventsKey then drops the array.
 * Parsing must come before removal, because both read the same nested object.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.context.Event;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OneTrack 事件列表
 */
public class EventBatch extends Event {
    private static final String TAG = null;

    /**
     * Stays null until parseEvents finds a non-empty array, so getEvents callers must handle null
     * as well as an empty list.
     */
    private List<EventRecord> events = null;

    public EventBatch(String appId, String deviceId, String sessionId, String eventsJson) {
        try {
            this.setEventName(appId); // appId作为事件名
            this.setEventId(sessionId); // sessionId作为事件ID
            this.setCategory(deviceId); // deviceId作为事件分类
            this.setCreateTime(System.currentTimeMillis()); // 创建时间
            JSONObject json = new JSONObject(eventsJson);
            // getJSONObject throws if the key is missing or is not an object; the catch below then
            // logs the error, the payload and event type stay unset, and events stays null.
            JSONObject eventsJsonObject = json.getJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 62));
            // The nested object is the same instance held inside json, so removing its key later
            // also changes this payload.
            this.setPayload(json); // JSON全数据

            this.setEventType(ConfigManager2.getInstance().getIntOr(appId, sessionId, HexDecryptUtils.decrypt(new byte[]{}, 145), 0));
            parseEvents(eventsJsonObject);
            // Must run after parseEvents, because once the key is removed the array can no longer
            // be read.
            removeEventsKey(eventsJsonObject);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 201) + e.toString());
        }
    }

    private void removeEventsKey(JSONObject json) {
        if (json == null) {
            return;
        }

        if (json.has(EventKeys.ENCRYPT_KEY)) {
            json.remove(EventKeys.ENCRYPT_KEY);
        }
    }

    public List<EventRecord> getEvents() {
        return events;
    }

    /**
     * Replaces events only when the value is a JSON array with at least one element; a missing,
     * non-array or empty value leaves the previous list in place. For example, ["a", "", "b"]
     * yields two records, and [""] yields an empty list.
     */
    public void parseEvents(JSONObject eventsJsonObject) {
        if (eventsJsonObject == null) {
            return;
        }

        try {
            JSONArray array = eventsJsonObject.optJSONArray(EventKeys.ENCRYPT_KEY);
            if (array != null && array.length() > 0) {
                List<EventRecord> newEvents = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    String event = array.optString(i);
                    if (!TextUtils.isEmpty(event)) {
                        // 满足条件时为事件追加随机 UUID 后缀
                        if ((event.contains(Base64DecryptUtils.decrypt(new byte[]{}, 218)) && !event.contains(Base64DecryptUtils.decrypt(new byte[]{}, 211)))) {
                            // The appended UUID is random, so each call gives a different suffix;
                            // whether a third substring is present decides which separator goes
                            // before it.
                            if (event.contains(Base64DecryptUtils.decrypt(new byte[]{}, 35))) {
                                event += HexDecryptUtils.decrypt(new byte[]{}, 86) + UUID.randomUUID().toString();
                            } else {
                                event += Base64DecryptUtils.decrypt(new byte[]{}, 81) + UUID.randomUUID().toString();
                            }
                        }

                        // Each record takes the batch's event name as its session id, event id as
                        // data, creation time as timestamp and category as device id, and the
                        // array string becomes its app id; type and retry count keep their
                        // defaults.
                        EventRecord record = new EventRecord();
                        record.setSessionId(this.getEventName());
                        record.setData(this.getEventId());
                        record.setTimestamp(this.getCreateTime());
                        record.setDeviceId(this.getCategory());
                        record.setAppId(event);
                        newEvents.add(record);
                    }
                }
                // The list is assigned only after the loop ends, so a Throwable partway through
                // leaves the earlier events untouched.
                this.events = newEvents;
            }

        } catch (Throwable e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 240) + e.getMessage());
        }
    }
}
