/*
 * Stand-in for the ad plugin's device fields, read from the platform.
 */
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;

public enum DeviceField {
    ANDROIDID;

    public String getValue(Context context) {
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
