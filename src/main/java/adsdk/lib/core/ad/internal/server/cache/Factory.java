/*
 * Wraps the process-wide asset cache from DiskIndex in the interstitial loader's listener-based
 * view.
 */
package adsdk.lib.core.ad.internal.server.cache;

import adsdk.core.core.core.core.loader.cache.DiskIndex;

/**
 * The interstitial loader's asset cache.
 */
public class Factory {
    /**
     * Each call makes a new wrapper around the same shared cache.
     */
    public static ResourceCache create() {
        return new ResourceCache(DiskIndex.getSharedCache());
    }
}
