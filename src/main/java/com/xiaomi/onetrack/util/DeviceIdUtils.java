package com.xiaomi.onetrack.util;

import android.content.Context;

import com.xiaomi.ad.common.device.d_2;

/**
 * The OAID from the vendor's id provider, or "" when there is none.
 */
public class DeviceIdUtils {
    public static String getOaid(Context context) {
        String oaid = d_2.a(context);
        return oaid == null ? "" : oaid;
    }
}
