package com.device.info;

import android.text.TextUtils;

import com.deviceinfo.DeviceIdProvider;

/**
 * The ids the event channels attach to each event, taken from {@link DeviceIdProvider}.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The app's id (its key). */
    public static String getAppId() {
        return DeviceIdProvider.getAppKey();
    }

    public static String getAndroidId() {
        return DeviceIdProvider.getAndroidId();
    }

    /** The device id kept in the app's preferences. */
    public static String getUniqueId() {
        return DeviceIdProvider.getDeviceId();
    }

    /** The hash code of the device id, in hex. */
    public static String getCachedHashCode() {
        return Integer.toHexString(getUniqueId().hashCode());
    }

    /** The user id the app set, else the device id. */
    public static String getStoredOrFallbackId() {
        String userId = DeviceIdProvider.getUserId();
        return TextUtils.isEmpty(userId) ? getUniqueId() : userId;
    }

    /** The push token the app set, or "". */
    public static String getCachedString() {
        return DeviceIdProvider.getPushToken();
    }
}
