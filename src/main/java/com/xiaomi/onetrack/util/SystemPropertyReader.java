package com.xiaomi.onetrack.util;

import android.text.TextUtils;

/**
 * A system property, or the default when it is unset or cannot be read.
 */
public class SystemPropertyReader {
    public static String get(String key, String def) {
        String value = DeviceUtil.getSystemProperty(key);
        return TextUtils.isEmpty(value) ? def : value;
    }
}
