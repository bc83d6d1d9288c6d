package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.util;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.cache.AdInfoCache;

/**
 * The ad-by-id store under the name the reward loader uses.
 */
public class DownloadCallback extends AdInfoCache {
}
