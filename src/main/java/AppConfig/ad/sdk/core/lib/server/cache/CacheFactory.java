/*
 * Lazily builds the single banner-side ResourceCache over the shared disk cache, guarded by the
 * class lock so concurrent first calls create only one instance.
 */
package AppConfig.ad.sdk.core.lib.server.cache;

import adsdk.core.core.core.core.loader.cache.DiskIndex;

/**
 * The one asset cache of the process.
 */
public class CacheFactory {
    private static ResourceCache instance;

    public static synchronized ResourceCache getResourceCache() {
        if (instance == null) {
            instance = new ResourceCache(DiskIndex.getSharedCache());
        }
        return instance;
    }
}
