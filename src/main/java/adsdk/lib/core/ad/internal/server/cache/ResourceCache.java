/*
 * Adapts the shared cache's Callback interface to CacheListener. Each added listener is wrapped in
 * a Callback that forwards failures to onError and successes to onCached. The wrapper is kept in a
 * map keyed by the listener, so a later removeListener can find and unregister that same wrapper.
 */
package adsdk.lib.core.ad.internal.server.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The interstitial loader's view of the shared asset cache.
 */
public class ResourceCache extends AppConfig.ad.sdk.core.lib.server.cache.ResourceCache {
    /**
     * A concurrent map, so listeners may be added and removed from different threads.
     */
    private final Map<CacheListener, Callback> callbacks = new ConcurrentHashMap<>();

    /** Download result for one url. */
    public interface CacheListener {
        void onError(String url);

        void onCached(String url);
    }

    public ResourceCache(adsdk.core.core.core.core.loader.cache.ResourceCache cache) {
        super(cache);
    }

    public void addListener(final CacheListener listener) {
        Callback callback = new Callback() {
            @Override
            public void onDownloadFailed(String url) {
                listener.onError(url);
            }

            @Override
            public void onDownloadSuccess(String url) {
                listener.onCached(url);
            }
        };
        // Adding the same listener twice replaces its map entry, so removeListener afterwards
        // finds only the newest wrapper.
        callbacks.put(listener, callback);
        addCallback(callback);
    }

    public void removeListener(CacheListener listener) {
        // An unknown or already removed listener gives null here, and the call does nothing.
        Callback callback = callbacks.remove(listener);
        if (callback != null) {
            removeCallback(callback);
        }
    }
}
