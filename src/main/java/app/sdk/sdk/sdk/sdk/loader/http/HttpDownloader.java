package app.sdk.sdk.sdk.sdk.loader.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ad.sdk.core.internal.loader.request.TaskExecutor;

/**
 * Opens a GET download of a request's URL.
 */
public class HttpDownloader {

    /** The response with its body stream, or null when the request is missing or fails to connect. */
    public TaskExecutor download(HttpRequest request, int timeout) {
        if (request == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            int code = conn.getResponseCode();
            return new TaskExecutor(code, conn.getResponseMessage(), conn.getContentLengthLong(),
                    code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : null);
        } catch (IOException e) {
            return null;
        }
    }
}
