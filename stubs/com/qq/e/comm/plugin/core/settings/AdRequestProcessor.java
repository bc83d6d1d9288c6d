/*
 * Stand-in for the ad plugin's per-placement request settings; reads SdkContext's settings.
 */
package com.qq.e.comm.plugin.core.settings;

import com.qq.e.comm.plugin.core.SdkContext;

public class AdRequestProcessor {

    public String getString(String key, String defaultValue) {
        return SdkContext.getInstance().getSettings().getString(key, defaultValue);
    }

    public int getInt(String key, String posId, int defaultValue) {
        return SdkContext.getInstance().getSettings().getInt(key, posId, defaultValue);
    }
}
