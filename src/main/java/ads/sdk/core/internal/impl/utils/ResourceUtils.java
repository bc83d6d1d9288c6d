package ads.sdk.core.internal.impl.utils;

/**
 * Looks up this app's styles by name; an unknown name gives 0.
 */
public class ResourceUtils {
    public static int getStyle(String name) {
        return adsdk.support.internal.base.core.utils.ResourceUtils.find(name, "style");
    }
}
