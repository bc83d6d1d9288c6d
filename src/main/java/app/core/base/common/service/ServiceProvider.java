package app.core.base.common.service;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A generated service registry: each service interface maps to its implementations by index.
 */
public interface ServiceProvider {

    HashMap<Class, SparseArray<Object>> getServiceMap();
}
