/*
 * Stand-in for the ad plugin's statistics reporter; sends nothing, records each event as {id, code} in EVENTS and its params in PARAMS.
 */
package com.qq.e.comm.plugin.stat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportManager {
    public static final List<int[]> EVENTS = new CopyOnWriteArrayList<>();
    public static final List<ReportParams> PARAMS = new CopyOnWriteArrayList<>();

    private static void record(int id, int code, ReportParams params) {
        EVENTS.add(new int[]{id, code});
        PARAMS.add(params == null ? new ReportParams() : params);
    }

    public static void report(int id, AdInfo adInfo) {
        record(id, 0, null);
    }

    public static void report(int id, AdInfo adInfo, int code, ReportParams params) {
        record(id, code, params);
    }

    public static void reportAggregate(int id, AdInfo adInfo, int code, ReportParams params) {
        record(id, code, params);
    }
}
