package app.cache.engine;

/**
 * Loads ad pages; its watchers hear about a named page.
 */
public class PageLoader {

    /** Watches one named page. */
    public interface PageWatcher {
    }
}
