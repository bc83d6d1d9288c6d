package app.base.ad.common;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Named containers of the host screen that ads are shown in.
 */
public class ContainerRegistry {
    private static final ContainerRegistry instance = new ContainerRegistry();
    public final Map<String, ViewGroup> containers = new HashMap<>();

    public static ContainerRegistry getInstance() {
        return instance;
    }

    public void register(String name, ViewGroup container) {
        containers.put(name, container);
    }

    /** The container registered under the name, or null. */
    public ViewGroup getContainer(String name) {
        return containers.get(name);
    }
}
