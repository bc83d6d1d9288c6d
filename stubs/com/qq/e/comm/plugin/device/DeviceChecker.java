/*
 * Stand-in for the ad plugin's device support check (Android 5.0 and newer).
 */
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.os.Build;

public class DeviceChecker {

    public static boolean isSupported(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
