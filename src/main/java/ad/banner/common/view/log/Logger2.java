/*
 * Writes template log lines to Android's Log at debug, info, warn and error levels under several
 * method names. Every message passes through String.valueOf, so a null message is logged as the
 * text null instead of failing.
 */
package ad.banner.common.view.log;

import android.util.Log;

/**
 * Log lines of the native ad templates.
 */
public class Logger2 {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Same error line as the two-argument form, with the throwable's stack trace appended.
     */
    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    // The same lines under the names other templates call them by.

    public static void e(String tag, String msg) {
        // Logs at error level with no throwable, exactly like logError(tag, msg).
        logError(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * trackEvent only writes an info line; the event is not sent anywhere.
     */
    public static void trackEvent(String tag, String msg) {
        logInfo(tag, msg);
    }
}
