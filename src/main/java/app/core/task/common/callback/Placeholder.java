package app.core.task.common.callback;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * A generated service table: each service interface with its implementations, by index.
 */
public interface Placeholder {
    HashMap<Class, SparseArray<Object>> getServices();
}
