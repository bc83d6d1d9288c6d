/*
 * Maps an interface class to a SparseArray of implementations keyed by int slot. The static block
 * fills it once at class load, and getServices returns that same shared map.
 */
package com.seltalor;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.task.common.callback.Placeholder;
import app.core.task.common.callback.app.AdSource;
import app.idcard.CountdownServiceImpl;

/**
 * 服务表：按接口类登记对应的实现实例。
 */
public final class ServiceRegistry implements Placeholder {
    public static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        // AdSource gets a single entry, at slot 0.
        SparseArray<Object> singleSlot = new SparseArray<>();
        singleSlot.put(0, new CountdownServiceImpl());
        services.put(AdSource.class, singleSlot);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }
}
