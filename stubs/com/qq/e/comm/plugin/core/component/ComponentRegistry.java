/*
 * Stand-in for the ad plugin's component registry: one component per key and type, made on first use.
 */
package com.qq.e.comm.plugin.core.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ComponentRegistry {
    private static final Map<String, Object> COMPONENTS = new ConcurrentHashMap<>();

    public static <T> T get(Object key, Class<T> type) {
        String id = key + "/" + type.getName();
        Object component = COMPONENTS.get(id);
        if (component == null) {
            try {
                component = type.newInstance();
            } catch (Exception e) {
                return null;
            }
            COMPONENTS.put(id, component);
        }
        return type.cast(component);
    }
}
