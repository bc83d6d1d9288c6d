/*
 * Stand-in for the ad SDK's logger; writes to android.util.Log.
 */
package com.qq.e.comm.util;

import android.util.Log;

import java.util.Arrays;

public class GDTLogger {
    public static final String TAG = "GDTLogger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }

    public static void log(String msg, Object... args) {
        Log.i(TAG, msg + (args.length == 0 ? "" : " " + Arrays.toString(args)));
    }

    public static void logWithTag(String tag, String msg, Object... args) {
        Log.i(TAG, tag + " " + msg + (args.length == 0 ? "" : " " + Arrays.toString(args)));
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(TAG, tag + " " + msg, t);
    }
}
