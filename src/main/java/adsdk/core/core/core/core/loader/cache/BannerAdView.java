/*
 * Maps a resource URL to its cache key and file paths, and records whether its download succeeded.
 */
package adsdk.core.core.core.core.loader.cache;

public interface BannerAdView {
    String getCacheKey(String url);

    String getFilePath(String url);

    String getCachedPath(String url);

    boolean updateStatus(String url, boolean downloaded);

}
