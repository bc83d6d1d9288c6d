package app.http.client.core.app;

/**
 * Listeners of the HTTP client.
 */
public interface HttpListener {

    /** Receives the result of an asynchronous request. */
    interface Callback {
        void onResult(DownloadCallback result);
    }
}
