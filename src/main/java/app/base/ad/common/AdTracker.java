package app.base.ad.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the ids of the ads whose splash was closed.
 */
public class AdTracker {
    private static final AdTracker instance = new AdTracker();
    public final List<String> tracked = new ArrayList<>();

    public static AdTracker getInstance() {
        return instance;
    }

    public void track(String adId) {
        tracked.add(adId);
    }
}
