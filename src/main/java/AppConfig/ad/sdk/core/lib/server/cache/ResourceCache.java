/*
 * Wraps the core asset cache and exposes path lookup, download and result callbacks through its
 * own Callback type. Each added Callback gets an adapter listener that is registered on the core
 * cache. The adapter is kept in a map under its callback, so removeCallback can find and
 * unregister the same listener object.
 */
package AppConfig.ad.sdk.core.lib.server.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The banner's view of the shared asset cache
 * ({@link adsdk.core.core.core.core.loader.cache.ResourceCache}).
 */
public class ResourceCache {
    public final adsdk.core.core.core.core.loader.cache.ResourceCache cache;
    /**
     * Without this map, removeCallback could not find the adapter, because each addCallback call
     * creates a new one.
     */
    private final Map<Callback, adsdk.core.core.core.core.loader.cache.ResourceCache.DownloadListener> adapters =
            new ConcurrentHashMap<>();

    /** Download result for one url. */
    public interface Callback {
        void onDownloadFailed(String url);

        void onDownloadSuccess(String url);
    }

    public ResourceCache(adsdk.core.core.core.core.loader.cache.ResourceCache cache) {
        this.cache = cache;
    }

    /** The local path of the url's file, or null when not cached. */
    public String getCachedPath(String url, boolean useMsaCache) {
        return cache.resolve(url, useMsaCache);
    }

    public void download(String url, boolean useMsaCache) {
        cache.load(url, useMsaCache);
    }

    public void addCallback(final Callback callback) {
        adsdk.core.core.core.core.loader.cache.ResourceCache.DownloadListener listener =
                new adsdk.core.core.core.core.loader.cache.ResourceCache.DownloadListener() {
                    @Override
                    public void onSuccess(String url) {
                        callback.onDownloadSuccess(url);
                    }

                    @Override
                    public void onFailure(String url) {
                        callback.onDownloadFailed(url);
                    }
                };
        // Adding the same callback twice replaces its map entry while both adapters stay
        // registered with the core cache, so register each callback only once.
        adapters.put(callback, listener);
        cache.addListener(listener);
    }

    public void removeCallback(Callback callback) {
        adsdk.core.core.core.core.loader.cache.ResourceCache.DownloadListener listener = adapters.remove(callback);
        // Removing a callback that was never added finds no adapter and does nothing.
        if (listener != null) {
            cache.removeListener(listener);
        }
    }
}
