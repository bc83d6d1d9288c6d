package app.ad.sdk.core.internal.loader.request;

import com.miui.zeus.mimo.sdk.server.http.Error;

/**
 * The type Result.
 *
 * @param <T> the type parameter
 */

public class DownloadCallback<T> {

    /**
     * Successful result.
     *
     * @param <T>    the type parameter
     * @param value  the value
     * @return the result
     */
    public static <T> DownloadCallback<T> success(T value) {
        return new DownloadCallback<T>(value);
    }

    /**
     * Failed result.
     *
     * @param <T>   the type parameter
     * @param error the error
     * @return the result
     */
    public static <T> DownloadCallback<T> failure(Error error) {
        return new DownloadCallback<T>(error);
    }


    /**
     * Result with both a value and an error.
     *
     * @param <T>   the type parameter
     * @param value the value
     * @param error the error
     * @return the result
     */
    public static <T> DownloadCallback<T> partial(T value, Error error) {
        return new DownloadCallback<T>(value, error);
    }

    public final T value;
    public final Error error;

    public DownloadCallback(T value) {
        this.value = value;
        this.error = null;
    }

    public DownloadCallback(Error error) {
        this.value = null;
        this.error = error;
    }

    public DownloadCallback(T value, Error error) {
        this.value = value;
        this.error = error;
    }

    /**
     * Gets error.
     *
     * @return the error
     */
    public Error getError() {
        return error;
    }

    /**
     * Is success boolean.
     *
     * @return the boolean
     */
    public boolean isSuccess() {
        return value != null && error == null;
    }

    /**
     * Get value
     *
     * @return the t
     */
    public T getData() {
        return value;
    }
}
