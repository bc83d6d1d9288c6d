/*
 * Lazily creates one reward-side ResourceCache over the shared disk cache. The method is
 * synchronized, so concurrent first calls still build a single instance.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.cache;

import adsdk.core.core.core.core.loader.cache.DiskIndex;

/**
 * The reward loader's asset cache.
 */
public class CacheManager {
    private static ResourceCache instance;

    public static synchronized ResourceCache getResourceCache() {
        if (instance == null) {
            instance = new ResourceCache(DiskIndex.getSharedCache());
        }
        return instance;
    }
}
