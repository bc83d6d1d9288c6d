package app.base.ad.common;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import app.base.common.common.ad.ActivityTracker;

/**
 * Named containers of the host screen that ads are shown in.
 */
public class ContainerRegistry {
    private static final ContainerRegistry instance = new ContainerRegistry();
    public final Map<String, ViewGroup> containers = new HashMap<>();

    public static ContainerRegistry getInstance() {
        return instance;
    }

    /** The container held under the name, else the content of the screen in front, or null. */
    public ViewGroup getContainer(String name) {
        ViewGroup container = containers.get(name);
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        return container != null || activity == null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
