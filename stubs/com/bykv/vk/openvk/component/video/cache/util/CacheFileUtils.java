/*
 * Stand-in for the video SDK's cache file helper (com.bykv): where a cached video and its partial
 * download lie, and how big the cached file is.
 */
package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

public class CacheFileUtils {
    public static File getCacheFile(String dirPath, String fileName) {
        return new File(dirPath, fileName);
    }

    public static File getTempCacheFile(String dirPath, String fileName) {
        return new File(dirPath, fileName + ".temp");
    }

    public static long getCacheSize(String dirPath, String fileName) {
        return getCacheFile(dirPath, fileName).length();
    }
}
