/*
 * Declares a tracker method returning a map from classes to sparse arrays.
 */
package app.cache.store.engine.util;

import android.util.SparseArray;

import java.util.HashMap;

public interface RegistryHolder {
   HashMap<Class, SparseArray<Object>> tracker();
}
