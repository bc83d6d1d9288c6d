/*
 * Reads and writes OneTrack's values in the private "onetrack" SharedPreferences file. The
 * preferences are fetched afresh on every call through AppContextHolder's context, so each method
 * needs that holder to have a context. Getters give "" or 0 for a key never written. Setters use
 * apply, which updates memory at once and writes to disk in the background. Only
 * getDeviceHashSource both reads and writes.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.context.AppContextHolder;

import java.util.UUID;

/**
 * OneTrack's stored values: the cloud config and its next update time, the stored key blob, and
 * the install's device id.
 */
public class NetworkUtil {
    private static final String PREFS = "onetrack";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_NEXT_UPDATE = "next_update_time";
    private static final String KEY_RESPONSE = "config_version";
    private static final String KEY_STORED = "stored_keys";
    private static final String KEY_STORED_TIME = "stored_keys_time";
    private static final String KEY_LAST_TIME = "last_event_time";
    private static final String KEY_EXTRA_KEY = "extra_key";
    private static final String KEY_EXTRA_VALUE = "extra_value";
    private static final String KEY_DEVICE = "device_id";

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getConfig() {
        return prefs().getString(KEY_CONFIG, "");
    }

    public static void setConfig(String config) {
        prefs().edit().putString(KEY_CONFIG, config).apply();
    }

    public static long getNextUpdateTime() {
        return prefs().getLong(KEY_NEXT_UPDATE, 0);
    }

    public static void setNextUpdateTime(long time) {
        prefs().edit().putLong(KEY_NEXT_UPDATE, time).apply();
    }

    public static void setResponseValue(String version) {
        prefs().edit().putString(KEY_RESPONSE, version).apply();
    }

    public static String readStoredString() {
        return prefs().getString(KEY_STORED, "");
    }

    public static void storeString(String value) {
        prefs().edit().putString(KEY_STORED, value).apply();
    }

    public static void storeTime(long time) {
        prefs().edit().putLong(KEY_STORED_TIME, time).apply();
    }

    public static void setLastTime(long time) {
        prefs().edit().putLong(KEY_LAST_TIME, time).apply();
    }

    public static String getExtraKey() {
        return prefs().getString(KEY_EXTRA_KEY, "");
    }

    public static String getExtraValue() {
        return prefs().getString(KEY_EXTRA_VALUE, "");
    }

    /** The install's device id, made once and kept. */
    public static synchronized String getDeviceHashSource() {
        // An empty value means no id has been made yet. The method is synchronized so that two
        // first calls in the same process don't each make and store a different UUID.
        String id = prefs().getString(KEY_DEVICE, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            // apply returns before the disk write ends, but the in-memory preferences hold the new
            // value at once, so the next call already gets this same id.
            prefs().edit().putString(KEY_DEVICE, id).apply();
        }
        return id;
    }
}
