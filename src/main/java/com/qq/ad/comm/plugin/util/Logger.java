/*
 * Wrappers over android.util.Log used by the plugin. A null or empty tag falls back to TAG, and
 * String.valueOf turns a null message into "null". The varargs methods format the message with
 * their arguments and log a trailing Throwable argument as the exception. Several methods
 * (debugWithTag, logFormat, logDebug) are plain aliases of others.
 */
package com.qq.ad.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.net.http.HttpRequest2;

import java.util.IllegalFormatException;

/**
 * The plugin's log helper: thin wrappers over android.util.Log.
 */
public class Logger {
    public static final String TAG = "AdPlugin";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        // tagOf turns a null or empty tag into TAG, so the log call never gets a missing tag.
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void d(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    public static void log(String msg, Object... args) {
        // The trailing Throwable is also passed to String.format, so it can fill a %s in the
        // message as well as being logged as the exception.
        Log.i(TAG, format(msg, args), findThrowable(args));
    }

    public static void log(String tag, String msg, Object... args) {
        Log.i(tagOf(tag), format(msg, args), findThrowable(args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, format(msg, args), findThrowable(args));
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tagOf(tag), format(msg, args), findThrowable(args));
    }

    public static void debugWithTag(String tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void warn(String tag, String msg) {
        Log.w(tagOf(tag), String.valueOf(msg));
    }

    public static void logFormat(String msg, Object... args) {
        log(msg, args);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tagOf(tag), String.valueOf(msg), t);
    }

    public static void logDebug(String tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void debugFormat(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** One-line description of a request: method and URL. */
    public static String describe(HttpRequest2 request) {
        // A null request gives "null"; otherwise the result is, for example, "GET " followed by
        // the URL.
        return request == null ? "null" : request.getMethod() + " " + request.getUrl();
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }

    /**
     * With no arguments the message is returned untouched, so a literal '%' in it cannot break
     * formatting.
     */
    private static String format(String msg, Object... args) {
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        try {
            // A mismatched format falls back to appending each argument after a space: format("a
            // %d", "x") fails the conversion and gives "a %d x".
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(text);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static Throwable findThrowable(Object... args) {
        // Only the last argument is checked, so a Throwable in any other position is treated as an
        // ordinary format argument.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
