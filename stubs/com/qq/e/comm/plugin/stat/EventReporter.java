/*
 * Stand-in for the ad SDK's event reporter; sends nothing, records each event as {id, code} in EVENTS and its params in PARAMS.
 */
package com.qq.e.comm.plugin.stat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventReporter {
    public static final List<int[]> EVENTS = new CopyOnWriteArrayList<>();
    public static final List<ReportParams> PARAMS = new CopyOnWriteArrayList<>();

    public static void reportNow(int id, StatContext context, int code, ReportParams params) {
        reportWithParams(id, context, code, params);
    }

    public static void report(int id, StatContext context, int code) {
        reportWithParams(id, context, code, null);
    }

    public static void reportWithParams(int id, StatContext context, int code, ReportParams params) {
        EVENTS.add(new int[]{id, code});
        PARAMS.add(params == null ? new ReportParams() : params);
    }
}
