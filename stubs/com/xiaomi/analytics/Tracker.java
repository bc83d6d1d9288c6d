// Stand-in for the Xiaomi analytics client (com.xiaomi.analytics.Tracker): records what it was asked
// to send; the on-device analytics service is not here.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    public final String id;
    public final List<Action> tracked = new ArrayList<>();

    public Tracker(String id) {
        this.id = id;
    }

    public void track(String config, Action action) {
        tracked.add(action);
    }

    /** The id types of the actions tracked, in order. */
    public final List<LogEvent.IdType> idTypes = new ArrayList<>();

    public void track(String config, Action action, LogEvent.IdType idType) {
        tracked.add(action);
        idTypes.add(idType);
    }
}
