package app.ad.sdk.core.internal.loader.request;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Response of an executed http request.
 */
public class TaskExecutor {
    public int code;
    public String message;
    public InputStream is;

    /**
     * Instantiates a new response.
     *
     * @param code    the code
     * @param message the message
     * @param time    the time
     * @param is      the is
     */
    public TaskExecutor(int code, String message, long time, InputStream is) {
        this.code = code;
        this.message = message;
        this.is = is;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Is success boolean.
     *
     * @return the boolean
     */
    public boolean isSuccess() {
        return code == HttpURLConnection.HTTP_OK;
    }

    /**
     * Get stream input stream.
     *
     * @return the input stream
     */
    public InputStream getStream() {
        return is;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

}
