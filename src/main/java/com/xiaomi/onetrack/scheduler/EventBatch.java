package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.event.EventRecord;

import java.util.ArrayList;

/**
 * One batch of stored monitor URLs, and whether no rows are left behind it.
 */
public class EventBatch {
    public final int count;
    public final ArrayList<EventRecord> events;
    public final boolean isLast;

    public EventBatch(int count, ArrayList<EventRecord> events, boolean isLast) {
        this.count = count;
        this.events = events;
        this.isLast = isLast;
    }
}
