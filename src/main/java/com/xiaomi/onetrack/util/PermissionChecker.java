/*
 * Tells whether this app holds the permissions needed to read phone identifiers; each check goes
 * through checkSelfPermission and gives false for a null context.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The permission gates for reading phone identifiers.
 */
public class PermissionChecker {
    private static final String READ_PRIVILEGED_PHONE_STATE = "android.permission.READ_PRIVILEGED_PHONE_STATE";

    /** IMEI and MEID: READ_PHONE_STATE, and from Android 10 on the privileged permission. */
    public static boolean hasImeiPermission(Context context) {
        // On API 29 and above only the privileged permission counts, even when READ_PHONE_STATE is
        // granted; below that, READ_PHONE_STATE alone is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return granted(context, READ_PRIVILEGED_PHONE_STATE);
        }
        return hasPhoneStatePermission(context);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    private static boolean granted(Context context, String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
