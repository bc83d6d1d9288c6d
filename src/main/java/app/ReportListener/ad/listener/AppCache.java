package app.ReportListener.ad.listener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keys of the ad units whose results were handled.
 */
public class AppCache {
    private static final AppCache instance = new AppCache();
    public final Set<String> keys = new LinkedHashSet<>();

    public static AppCache getInstance() {
        return instance;
    }

    public void put(String key) {
        keys.add(key);
    }
}
