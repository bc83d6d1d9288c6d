/*
 * Stand-in for the ad plugin's JSON pre-processor; with no rules loaded it gives the JSON back as it is.
 */
package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

public class JsonProcessor {
    private static final JsonProcessor INSTANCE = new JsonProcessor();
    public volatile boolean initialized;

    public static JsonProcessor getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public JSONObject process(JSONObject json) {
        return json;
    }
}
