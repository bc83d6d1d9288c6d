package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.deviceid.DeviceIdType;

/**
 * The device-id pair sent with reports: the id gathered by the all-id provider (only after the
 * privacy gate let it fetch) and the IMEI-provider id.
 */
public class DeviceIdUtil {

    /** The id pair, or null while no id has been gathered. */
    public static Pair<String, String> getIdPair() {
        Context context = SdkContext.getInstance().getContext();
        String allId = DeviceIdType.ALLID.getProvider().getId(context);
        if (TextUtils.isEmpty(allId)) {
            return null;
        }
        return new Pair<>(allId, DeviceIdType.IMEI.getProvider().getId(context));
    }
}
