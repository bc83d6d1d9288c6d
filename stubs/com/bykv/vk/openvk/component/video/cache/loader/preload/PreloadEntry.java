/*
 * Stand-in for one running video preload of the video SDK (com.bykv).
 */
package com.bykv.vk.openvk.component.video.cache.loader.preload;

import com.bykv.vk.openvk.component.video.api.model.VideoCacheInfo;

public class PreloadEntry {
    private final VideoCacheInfo cacheInfo;

    public PreloadEntry(VideoCacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    public VideoCacheInfo getCacheInfo() {
        return cacheInfo;
    }
}
