package com.config;

import android.app.ActivityThread;

import app.core.base.common.util.ConfigUtils;

/**
 * The app's config values (its manifest meta-data), read without a context.
 */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    /** The value under key, or null when there is none. */
    public static String getValue(String key) {
        return ConfigUtils.getString(ActivityThread.currentApplication(), key);
    }

    /** The value under key, or "" when there is none. */
    public static String requestValue(String key) {
        String value = getValue(key);
        return value == null ? "" : value;
    }
}
