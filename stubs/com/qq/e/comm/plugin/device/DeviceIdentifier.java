/*
 * Stand-in for the ad plugin's device identifiers; the IMEI is read only where the platform allows it, else null.
 */
package com.qq.e.comm.plugin.device;

import android.content.Context;

import com.qq.e.comm.plugin.deviceid.DeviceIdType;

public enum DeviceIdentifier {
    IMEI;

    public String getValue(Context context) {
        return DeviceIdType.IMEI.getProvider().getId(context);
    }
}
