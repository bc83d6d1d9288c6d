package app.http.client.core.app;

/**
 * Timeouts of the shared HTTP client, in seconds.
 */
public class AppContextHolder {
    public long connectTimeout = 10;
    public long readTimeout = 10;
    public long writeTimeout = 10;
}
