package adsdk.base.lib.shared.common.app.ads.core;

/**
 * Looks up the app's resources by name.
 */
public class ResourceUtils {
    /** An id resource by name, 0 when absent. */
    public static int getResourceId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getViewId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getIdentifier(String name, String type) {
        return AppContext.getContext().getResources().getIdentifier(name, type, AppContext.getContext().getPackageName());
    }
}
