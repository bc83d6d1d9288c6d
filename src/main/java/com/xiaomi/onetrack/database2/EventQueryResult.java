package com.xiaomi.onetrack.database2;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One batch of stored events: their JSON, their row ids, and whether it is the last batch.
 */
public class EventQueryResult {
    public final JSONArray events;
    public final int count;
    public final ArrayList<Long> ids;
    public final boolean last;

    public EventQueryResult(JSONArray events, int count, ArrayList<Long> ids, boolean last) {
        this.events = events;
        this.count = count;
        this.ids = ids;
        this.last = last;
    }
}
