/*
 * Each public method sends one of five fixed event ids through a shared helper. The helper turns
 * the milliseconds into a clamped whole-second code, while the params keep the raw milliseconds.
 * The two-value variant codes the sum and stores both parts.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.report.AdInfo;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

/**
 * Turns measured durations into report events: the event's code is the duration in whole
 * seconds, the exact milliseconds go in the params.
 */
public class ReportDurationUtil {
    public static final int EVENT_TIME = 1130110;
    public static final int EVENT_DURATION = 1130111;
    public static final int EVENT_ELAPSED = 1130112;
    public static final int EVENT_WAIT = 1130113;
    public static final int EVENT_DURATIONS = 1130114;

    public static void reportTime(AdInfo adInfo, long duration) {
        report(EVENT_TIME, adInfo, duration, new ReportParams().put("ms", duration));
    }

    public static void reportDuration(AdInfo adInfo, long duration) {
        report(EVENT_DURATION, adInfo, duration, new ReportParams().put("ms", duration));
    }

    public static void reportElapsed(AdInfo adInfo, long elapsed) {
        report(EVENT_ELAPSED, adInfo, elapsed, new ReportParams().put("ms", elapsed));
    }

    public static void reportWaitTime(AdInfo adInfo, long waitTime) {
        report(EVENT_WAIT, adInfo, waitTime, new ReportParams().put("ms", waitTime));
    }

    public static void reportDurations(AdInfo adInfo, long first, long second) {
        // The code comes from the sum: 1500 and 2700 ms give 4200 ms, so the code is 4, with
        // ms=1500 and ms2=2700.
        report(EVENT_DURATIONS, adInfo, first + second,
                new ReportParams().put("ms", first).put("ms2", second));
    }

    private static void report(int eventId, AdInfo adInfo, long ms, ReportParams params) {
        // Integer division truncates, so 1999 ms gives 1. Negative values clamp to 0, and
        // quotients above Integer.MAX_VALUE clamp to it, so the int cast cannot wrap.
        ReportManager.reportEvent(eventId, adInfo, null, (int) Math.min(Integer.MAX_VALUE, Math.max(0, ms / 1000)), params);
    }
}
