package AppConfig.ads.core.sdk.internal.manager;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.cache.AdInfoCache;

/**
 * The ad-by-id store under the name the template renderer uses.
 */
public class AdInfoRegistry extends AdInfoCache {
}
