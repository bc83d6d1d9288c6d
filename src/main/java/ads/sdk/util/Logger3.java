/*
 * Static wrappers over android.util.Log. debug and logDebug write at debug level; info, logInfo
 * and event write at info level; error writes at error level with the throwable attached.
 */
package ads.sdk.util;

import android.util.Log;

/**
 * Log lines of the ad SDK's banner views.
 */
public class Logger3 {
    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void event(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
