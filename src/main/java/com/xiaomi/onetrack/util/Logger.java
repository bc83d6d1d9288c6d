/*
 * Wraps android.util.Log: every tag goes through formatTag, debug lines go out only while
 * debugEnabled is true, and warnings and errors are written whatever the flags say. The short
 * names (d, log, logDebug, logWarn, e, logError) all forward to debug, warn or error, so a change
 * to those three reaches every caller.
 */
package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * OneTrack log: android.util.Log under a common tag prefix. Debug lines are written only while
 * {@link #debugEnabled} is set.
 */
public class Logger {
    private static final String PREFIX = "OneTrack-";
    /** Debug logging and the extra debug fields of events. */
    public static boolean debugEnabled = false;
    /** Debug checks of the key store. */
    public static boolean isDebug = false;
    /** Test mode: uploads are retried without waiting. */
    public static boolean debugMode = false;

    /**
     * Adds the prefix once: "Net" becomes "OneTrack-Net", "OneTrack-Net" stays as it is, and null
     * becomes "OneTrack-".
     */
    public static String formatTag(String tag) {
        if (tag != null && tag.startsWith(PREFIX)) {
            return tag;
        }
        return PREFIX + (tag == null ? "" : tag);
    }

    public static String getTag(String tag) {
        return formatTag(tag);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        // The flag is read at each call, so switching it takes effect at once; String.valueOf
        // turns a null message into the text "null".
        if (debugEnabled) {
            Log.d(formatTag(tag), String.valueOf(msg), tr);
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void log(String tag, String msg, Throwable tr) {
        debug(tag, msg, tr);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        Log.w(formatTag(tag), String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(formatTag(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
