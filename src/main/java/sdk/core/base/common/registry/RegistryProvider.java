package sdk.core.base.common.registry;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A generated SDK registry: each registered interface maps to its implementations by index.
 */
public interface RegistryProvider {

    HashMap<Class, SparseArray<Object>> get();
}
