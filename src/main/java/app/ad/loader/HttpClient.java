package app.ad.loader;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ad.loader.model.AdResult;
import app.ad.loader.model.AdTask;
import app.ad.loader.net.HttpResponse;
import app.ads.sdk.internal.common.core.io.StreamUtils;

/**
 * Sends one ad request to the ad server and parses its answer.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    public int timeoutMillis = 10000;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** GETs the task's url; the body of a 200 answer is parsed into an AdResult. */
    public HttpResponse<AdResult> request(Context context, AdTask task) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(task.url).openConnection();
        try {
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new HttpResponse<>(status, null);
            }
            InputStream in = conn.getInputStream();
            byte[] body = StreamUtils.readAll(in);
            return new HttpResponse<>(status, body == null ? null : AdResult.parse(new String(body, "UTF-8")));
        } finally {
            conn.disconnect();
        }
    }
}
