package app.ad.splash;

import java.util.HashMap;

import app.cache.engine.PageLoader;

/**
 * Keeps the page watchers of the ad pages by page name.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public final HashMap<String, PageLoader.PageWatcher> watchers = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public PageLoader.PageWatcher getListener(String name) {
        return watchers.get(name);
    }
}
