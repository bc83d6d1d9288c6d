// Stand-in for the Xiaomi analytics client (com.xiaomi.analytics.AdAction): an ad event.
package com.xiaomi.analytics;

public class AdAction extends Action {
    public final String category;
    public final String event;

    public AdAction(String category, String event) {
        this.category = category;
        this.event = event;
    }

    /** Third-party monitor URLs sent with the action. */
    public final java.util.List<String> adMonitors = new java.util.ArrayList<>();

    public AdAction addAdMonitor(java.util.List<String> urls) {
        adMonitors.addAll(urls);
        return this;
    }
}
