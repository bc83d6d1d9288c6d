/*
 * Thin static wrappers around one SharedPreferences file opened from the SDK context in private
 * mode (0). Each getter reads with a caller-supplied default. Each put opens a fresh editor and
 * commits with apply(), which updates memory at once and writes to disk asynchronously, so a read
 * right after a put sees the new value.
 */
package com.qq.e.comm.plugin.util;

import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class SharedPrefsUtil {

    public static int getInt(String key, int defaultVal) {
        return getPrefs().getInt(key, defaultVal);
    }

    public static long getLong(String key, long defaultVal) {
        return getPrefs().getLong(key, defaultVal);
    }

    public static SharedPreferences.Editor edit() {
        return getPrefs().edit();
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * The preferences object is fetched again on every call rather than held in a field; the
     * platform caches it per name.
     */
    public static SharedPreferences getPrefs() {
        return com.qq.e.comm.plugin.core.SdkContext.getInstance().getContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 115), 0);
    }

    public static void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

}
