/*
 * Stand-in for the OneTrack analytics SDK's tracked-event type (outside code).
 */
package com.xiaomi.onetrack.api;

public class TrackEvent {
    private final String eventName;
    private final String appId;
    private final String channel;
    private final String extraKey;
    private final String extraValue;
    private final long timestamp = System.currentTimeMillis();

    public TrackEvent(String eventName, String appId, String channel, String extraKey, String extraValue) {
        this.eventName = eventName;
        this.appId = appId;
        this.channel = channel;
        this.extraKey = extraKey;
        this.extraValue = extraValue;
    }

    public String getEventName() {
        return eventName;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
