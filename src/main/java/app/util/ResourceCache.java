package app.util;

/**
 * Log tag of the SNTP client.
 */
public final class ResourceCache {

    public static final String LOG_TAG = "SntpClient";

    private ResourceCache() {
    }
}
