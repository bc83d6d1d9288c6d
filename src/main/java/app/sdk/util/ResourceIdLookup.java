package app.sdk.util;

import app.ads.core.ResourceUtils;

/**
 * Resource ids of the template views by name.
 */
public final class ResourceIdLookup {

    private ResourceIdLookup() {
    }

    public static int getLayoutId(String name) {
        return ResourceUtils.getResourceId("layout", name);
    }

    public static int getViewId(String name) {
        return ResourceUtils.getResourceId("id", name);
    }
}
