/*
 * Stand-in for the video SDK's running cache loads (com.bykv): each entry is a video being written
 * to the cache now.
 */
package com.bykv.vk.openvk.component.video.cache.loader;

import com.bykv.vk.openvk.component.video.api.model.VideoCacheInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheEntryType {
    /** The running loads by key. */
    public static final Map<String, CacheEntryType> entries = new ConcurrentHashMap<>();

    private final VideoCacheInfo cacheInfo;

    public CacheEntryType(VideoCacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public VideoCacheInfo getCacheInfo() {
        return cacheInfo;
    }
}
