/*
 * Holds a long context value and a tracker string, reachable both as public fields and through
 * matching getters and setters.
 */
package ads.banner.control;

public class ActivityTracker {
    public long getContext() {
        return context;
    }

    public void setContext(long context) {
        this.context = context;
    }

    public long context;

    public String getTracker() {
        return tracker;
    }

    public void setTracker(String tracker) {
        this.tracker = tracker;
    }

    public String tracker;
}
