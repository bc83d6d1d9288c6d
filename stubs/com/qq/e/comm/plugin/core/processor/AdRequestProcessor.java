/*
 * Stand-in for the ad plugin's request settings; reads SdkContext's settings.
 */
package com.qq.e.comm.plugin.core.processor;

import com.qq.e.comm.plugin.core.SdkContext;

public class AdRequestProcessor {

    public int getInt(String key, int defaultValue) {
        return SdkContext.getInstance().getSettings().getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return SdkContext.getInstance().getSettings().getString(key, defaultValue);
    }
}
