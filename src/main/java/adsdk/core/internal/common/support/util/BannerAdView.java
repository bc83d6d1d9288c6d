package adsdk.core.internal.common.support.util;

/**
 * Whether a JS bridge may be injected into a web view: one given under a name may.
 */
public final class BannerAdView {

    public static boolean registered(String name) {
        return name != null;
    }
}
