// Stand-in for the Xiaomi analytics client (com.xiaomi.analytics.Analytics): hands out one recording
// tracker per id.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static Analytics instance;
    private final Map<String, Tracker> trackers = new HashMap<>();

    /**
     * Ignores the context here, which the real client uses to reach its analytics service.
     */
    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized Tracker getTracker(String id) {
        Tracker tracker = trackers.get(id);
        if (tracker == null) {
            tracker = new Tracker(id);
            trackers.put(id, tracker);
        }
        return tracker;
    }

    public boolean debugOn;

    public void setDebugOn(boolean on) {
        debugOn = on;
    }
}
