package adsdk.core.core.core.core.loader.cache;

/**
 * Result of one file download.
 */
public interface DownloadCallback {
    void onDownloadComplete(String url, boolean backup);

    void onDownloadFailed(String url, int errorCode);
}
