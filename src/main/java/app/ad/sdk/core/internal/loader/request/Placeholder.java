package app.ad.sdk.core.internal.loader.request;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

/**
 * Executes http requests.
 */
public interface Placeholder {

    /**
     * Execute the request.
     *
     * @param request the request
     * @return the response
     */
    TaskExecutor execute(HttpRequest request);
}
