package adsdk.core.internal.common.support.util;

import java.util.HashSet;
import java.util.Set;

/**
 * The JS-bridge names that may be injected into a web view.
 */
public final class BannerAdView {
    public static final Set<String> names = new HashSet<>();

    public static boolean registered(String name) {
        return name != null && names.contains(name);
    }
}
