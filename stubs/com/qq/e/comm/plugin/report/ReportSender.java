/*
 * Stand-in for the ad plugin's link-event sender; sends nothing, records each event's id and params in SENT.
 */
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.ReportListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportSender {
    public static final List<JSONObject> SENT = new CopyOnWriteArrayList<>();

    public static void send(int eventId, JSONObject params, ReportListener listener, String objectId) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("eventId", eventId);
            entry.put("params", params);
            entry.put("objectId", objectId);
        } catch (JSONException ignored) {
        }
        SENT.add(entry);
    }

    /** The listener's placement id, as the params of a link event. */
    public static Object buildReportParams(ReportListener listener) {
        return listener == null ? null : listener.getPosId();
    }
}
