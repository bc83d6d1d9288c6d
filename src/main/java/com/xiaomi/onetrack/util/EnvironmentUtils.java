package com.xiaomi.onetrack.util;

import android.os.Process;

/**
 * Whether this runs where device ids may not be read (an isolated process).
 */
public class EnvironmentUtils {
    public static boolean isRestrictedEnvironment() {
        return Process.isIsolated();
    }
}
