package app.sdk.sdk.sdk.sdk.common;

/**
 * HTTP settings of the downloader.
 */
public final class HttpConfig {
    /** Base timeout in ms. */
    public static final int TIMEOUT = 10000;
}
