package app.ad.loader.net;

import java.net.HttpURLConnection;

/**
 * An HTTP answer: its status and the parsed body, if any.
 */
public class HttpResponse<T> {
    public final Status status;
    public final T result;

    public HttpResponse(int status, T result) {
        this.status = new Status(status);
        this.result = result;
    }

    public boolean isOk() {
        return status.value() == HttpURLConnection.HTTP_OK;
    }

    public T getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }

    /** An HTTP status code. */
    public static class Status {
        private final int value;

        public Status(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
