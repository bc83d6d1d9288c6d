/*
 * Builds one comma-joined line per milestone from the slot id, the ad id (0 when there is no ad),
 * step, result, elapsed milliseconds and extra. The line is added to a shared list and then
 * logged.
 */
package AppConfig.ads.core.sdk.internal.utils.monitor;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

import AppConfig.app.ads.sdk.common.core.Logger3;

/**
 * Records the render and load milestones of ads (slot, step, result, duration) and logs them.
 */
public class AdMonitor {
    public static final String TAG = "AdMonitor";
    public static final List<String> records = new ArrayList<>();

    public static void report(String upId, BaseAdInfo adInfo, String step, String result, long startTime, String extra) {
        // A startTime of 0 or less gives a cost of 0. A start 1500 ms ago gives 1500.
        long cost = startTime > 0 ? System.currentTimeMillis() - startTime : 0;
        String record = upId + "," + (adInfo != null ? adInfo.getId() : 0) + "," + step + "," + result + "," + cost + "," + extra;
        synchronized (records) {
            records.add(record);
        }
        Logger3.d(TAG, record);
    }
}
