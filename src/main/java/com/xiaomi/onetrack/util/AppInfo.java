package com.xiaomi.onetrack.util;

import org.json.JSONObject;

/**
 * The three OneTrack endpoints: cloud config, key exchange and event upload. They are set from a
 * JSON object (the config server's reply, or the app's own setting); none is built in.
 */
public class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    private String configUrl = "";
    private String baseUrl = "";
    private String uploadUrl = "";

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /** Takes the endpoints the object names; absent ones stay as they are. */
    public synchronized void updateFromJson(JSONObject json) {
        configUrl = json.optString("config_url", configUrl);
        baseUrl = json.optString("base_url", baseUrl);
        uploadUrl = json.optString("upload_url", uploadUrl);
    }
}
