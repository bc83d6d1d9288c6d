/*
 * Stand-in for the ad plugin's resource cache: what is cached per ad spec.
 */
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.data.AdSpec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceCache {
    private static final ResourceCache INSTANCE = new ResourceCache();
    public final Map<AdSpec, Object> entries = new ConcurrentHashMap<>();

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    public Object get(AdSpec spec) {
        return spec == null ? null : entries.get(spec);
    }
}
