/*
 * Thin wrappers over android.util.Log at debug, error and info level that pass the tag through
 * unchanged.
 */
package adsdk.core.internal.common.support.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Log lines of the web views.
 */
public final class Logger3 {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, Object[] args) {
        // Arrays.toString joins the arguments. For example, {"load", 3} logs "[load, 3]", and a
        // null array logs "null".
        Log.i(tag, Arrays.toString(args));
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
