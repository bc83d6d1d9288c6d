package com.xiaomi.onetrack.util;

/**
 * The number of events an instance has tracked, sent with each event.
 */
public class EventStats {
    private long eventCount;

    public EventStats(long eventCount) {
        this.eventCount = eventCount;
    }

    public long getEventCount() {
        return eventCount;
    }
}
