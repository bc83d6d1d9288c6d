/*
 * Stand-in for the ad plugin's event reporter; sends nothing, records each event in EVENTS.
 */
package com.qq.e.comm.plugin.report;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportManager {
    public static final List<ReportEvent> EVENTS = new CopyOnWriteArrayList<>();

    private static void record(int id, AdInfo adInfo, Integer code, ReportParams params) {
        ReportEvent event = new ReportEvent(id);
        event.setAdInfo(adInfo);
        event.setCode(code == null ? 0 : code);
        event.setParams(params);
        EVENTS.add(event);
    }

    public static void report(ReportEvent event) {
        EVENTS.add(event);
    }

    public static void report(int id, AdInfo adInfo) {
        record(id, adInfo, null, null);
    }

    public static void report(int id, AdInfo adInfo, int code) {
        record(id, adInfo, code, null);
    }

    public static void reportEvent(int id, AdInfo adInfo) {
        record(id, adInfo, null, null);
    }

    public static void reportEvent(int id, AdInfo adInfo, int code) {
        record(id, adInfo, code, null);
    }

    public static void reportEvent(int id, AdInfo adInfo, int code, ReportParams params) {
        record(id, adInfo, code, params);
    }

    public static void reportEvent(int id, AdInfo adInfo, Integer subCode, Integer code, ReportParams params) {
        record(id, adInfo, code != null ? code : subCode, params);
    }

    public static void reportResultEvent(int id, AdInfo adInfo, int code) {
        record(id, adInfo, code, null);
    }

    public static void reportResultEvent(int id, AdInfo adInfo, int code, ReportParams params) {
        record(id, adInfo, code, params);
    }
}
