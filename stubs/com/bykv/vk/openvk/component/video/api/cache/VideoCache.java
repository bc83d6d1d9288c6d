/*
 * Stand-in for the video player SDK's cache interface (com.bykv, part of an ad SDK that can't be had here).
 */
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoCacheInfo;

public interface VideoCache {
    void setRootDir(String rootDir);

    String getFirstDir();

    String getSecondDir();

    String getThirdDir();

    String getFourthDir();

    void cleanUp();

    long getCacheSize(VideoCacheInfo cacheInfo);

    boolean exists(VideoCacheInfo cacheInfo);
}
