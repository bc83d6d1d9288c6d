/*
 * Static getters pass DeviceUtils' device id, normalized secure setting and MAC address, together
 * with the build serial, to the ad request code.
 */
package app.ads.ads.ads.ads.core.device;

import android.content.Context;
import android.os.Build;

import app.ads.core.util.DeviceUtils;

/**
 * Device identifiers sent with ad requests (hashed where the device utilities hash them).
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getOrCreateDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.getNormalizedSecureSetting(context);
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils.getMacAddress(context);
    }

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        // Build.SERIAL is deprecated, and on recent Android versions it holds Build.UNKNOWN.
        return Build.SERIAL;
    }
}
