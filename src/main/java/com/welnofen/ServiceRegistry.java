package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.base.common.service.ServiceProvider;
import app.core.base.common.service.app.LifecycleCallback;
import app.lifecycle.service.LifecycleCallbackImpl;
import sdk.core.base.common.registry.RegistryProvider;

/**
 * Registry that maps registered classes to their implementations, indexed by position.
 */
public final class ServiceRegistry implements RegistryProvider, ServiceProvider {

    // Maps each registered class to its implementations, keyed by index
    public static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();
    public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new sdk.core.ad.impl.RegisteredServiceImpl());
        registry.put(sdk.core.base.common.registry.services.RegisteredService.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> get() {
        return registry;
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }

    static {
        SparseArray callbacks = new SparseArray();
        callbacks.put(0, new LifecycleCallbackImpl());
        callbacks.put(1, new app.device.sign.LifecycleListenerImpl());
        callbacks.put(2, new app.sdk.ad.service.AppLifecycleServiceImpl());
        serviceMap.put(LifecycleCallback.class, callbacks);
    }
}
