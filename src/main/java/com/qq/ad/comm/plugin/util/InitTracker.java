/*
 * start() stores the time since boot (elapsedRealtime, not wall-clock time) and logs it; each call
 * overwrites the earlier time.
 */
package com.qq.ad.comm.plugin.util;

import android.os.SystemClock;

/**
 * Records when the plugin started.
 */
public class InitTracker {
    public static volatile long startTime;

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        Logger.d(Logger.TAG, "plugin start at " + startTime);
    }
}
