/*
 * Stand-in for the video SDK's table of running preloads (com.bykv).
 */
package com.bykv.vk.openvk.component.video.cache.loader.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadRegistry {
    /** The running preloads by key. */
    public static final Map<String, PreloadEntry> entries = new ConcurrentHashMap<>();
}
