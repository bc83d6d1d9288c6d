package ads.banner.core.sdk.service;

import ads.banner.core.sdk.service.api.AdService;

/**
 * Holds the ad service a platform SDK registers for the game host.
 */
public class ServiceRegistry {
    /** The registered ad service, or null when none is registered. */
    public static AdService adService = null;
}
