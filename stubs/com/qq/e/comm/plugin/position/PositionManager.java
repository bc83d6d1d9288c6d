/*
 * Stand-in for the ad plugin's position config: values from SdkContext's settings, else the default.
 */
package com.qq.e.comm.plugin.position;

import com.qq.e.comm.plugin.core.SdkContext;

public class PositionManager {
    private static final PositionManager INSTANCE = new PositionManager();

    public static PositionManager getInstance() {
        return INSTANCE;
    }

    public int getValue(String positionKey, String name, int defaultValue) {
        return SdkContext.getInstance().getSettings().getInt(name, positionKey, defaultValue);
    }

    public int getInt(String name, int defaultValue) {
        return SdkContext.getInstance().getSettings().getInt(name, defaultValue);
    }
}
