package com.xiaomi.ad.common.util;

import com.xiaomi.onetrack.util.SystemPropertyReader;

/**
 * System properties.
 */
public class i {
    /** The property's value, or "" when it is unset. */
    public static String a(String key) {
        return SystemPropertyReader.get(key, "");
    }
}
