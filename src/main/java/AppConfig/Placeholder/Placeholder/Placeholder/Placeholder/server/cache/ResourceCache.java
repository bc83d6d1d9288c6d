package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.cache;

/**
 * The reward loader's view of the shared asset cache.
 */
public class ResourceCache extends AppConfig.ad.sdk.core.lib.server.cache.ResourceCache {
    /** Download result for one url. */
    public interface CacheListener extends Callback {
    }

    public ResourceCache(adsdk.core.core.core.core.loader.cache.ResourceCache cache) {
        super(cache);
    }

    public String getAssetPath(String url, boolean useMsaCache) {
        return getCachedPath(url, useMsaCache);
    }

    public void addListener(CacheListener listener) {
        addCallback(listener);
    }

    public void removeListener(CacheListener listener) {
        removeCallback(listener);
    }
}
