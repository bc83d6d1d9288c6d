/*
 * Stand-in for the ad plugin's server settings: each getter gives the value from the config JSON handed to SdkContext.init, or the default. A two-name lookup reads the entry inside the object named by the second name first.
 */
package com.qq.e.comm.plugin.core;

import org.json.JSONObject;

public class SdkSettings {
    private final JSONObject config;

    public SdkSettings(JSONObject config) {
        this.config = config == null ? new JSONObject() : config;
    }

    private Object find(String key, String scope) {
        if (key == null) {
            return null;
        }
        if (scope != null) {
            JSONObject scoped = config.optJSONObject(scope);
            if (scoped != null && scoped.has(key)) {
                return scoped.opt(key);
            }
        }
        return config.opt(key);
    }

    private static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return toInt(find(key, null), defaultValue);
    }

    public int getInt(String key, String scope, int defaultValue) {
        return toInt(find(key, scope), defaultValue);
    }

    public int getInteger(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, (String) null);
    }

    public String getString(String key, String defaultValue) {
        Object value = find(key, null);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public String getString(String key, String scope, String defaultValue) {
        Object value = find(key, scope);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public String getConfig(String key) {
        return getString(key);
    }

    public String getAppId() {
        return getString("appId");
    }
}
