// Stand-in for the Xiaomi analytics client (com.xiaomi.analytics.LogEvent): the id types an event
// is counted under.
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType {
        TYPE_DEFAULT, TYPE_GUID
    }
}
