/*
 * Stand-in for the ad plugin's manager: context and settings from SdkContext, show statistics and device status.
 */
package com.qq.e.comm.plugin.manager;

import android.content.Context;

import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.SdkSettings;

public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Statistics statistics = new Statistics();
    private final DeviceStatus deviceStatus = new DeviceStatus();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkContext.getInstance().getContext();
    }

    public SdkSettings getSettingManager() {
        return SdkContext.getInstance().getSettings();
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    /** Ad show counts; nothing is shown here, so it stays at what the host sets. */
    public static class Statistics {
        public volatile int showCount;

        public int getShowCount() {
            return showCount;
        }
    }

    /** The device's A/B bucket as the server assigned it; none here. */
    public static class DeviceStatus {
        public volatile String bucket;

        public String getBucket() {
            return bucket;
        }
    }
}
