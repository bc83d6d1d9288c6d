/*
 * Wraps one OkHttpClient, shared through getInstance, that has configured timeouts and no proxy,
 * and turns GET, POST and PUT calls into DownloadCallback results. The get method runs
 * asynchronously and reports through a listener. The fetch, post, put, postString and postForm
 * methods block the caller and return the result. Text bodies go into the name field, and only
 * doPut stores raw bytes in data. If the constructor throws, client stays null: the blocking
 * methods then return default results, and get prints the exception without calling the listener.
 */
package app.http.client.core.app;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.MediaType;
import ads.banner.cache.store.page.Logger2;

public class TaskExecutor {

    public static TaskExecutor instance;

    public static String tag = "HttpClientManager";

    public static String getTag() {
        return tag;
    }

    public static ReentrantLock lock = new ReentrantLock();
    /**
     * The code that get reports to the listener when the request fails with an IOException; it
     * differs from the 500 default.
     */
    public static int failureCode = -1;
    public OkHttpClient client;

    /**
     * The timeouts must be assigned before the builder reads them. The values are taken as seconds
     * and copied into the client once. NO_PROXY makes the client connect directly, ignoring system
     * proxy settings.
     */
    public TaskExecutor() {
        try {
            timeouts = new AppContextHolder();
            OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
            newBuilder.connectTimeout(timeouts.connectTimeout, TimeUnit.SECONDS);
            newBuilder.readTimeout(timeouts.readTimeout, TimeUnit.SECONDS);
            newBuilder.writeTimeout(timeouts.writeTimeout, TimeUnit.SECONDS);
            newBuilder.proxy(Proxy.NO_PROXY);
            client = newBuilder.build();
        } catch (Exception e) {
            // setup failures are ignored; the client stays unset
        }
    }

    // lazily created shared instance, guarded by the lock
    public static TaskExecutor getInstance() {
        // The outer check skips locking once the instance exists. The second check under the lock
        // stops two waiting threads from both constructing one.
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new TaskExecutor();
            }
            lock.unlock();
        }
        return instance;
    }

    public AppContextHolder timeouts;

    // appends the map entries to the url as query parameters
    public final String _appendParams(final String url, Map<String, String> params) {
        // A null map returns the url unchanged. An empty map gives an equal string, because the
        // loop never runs.
        if (params == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // The first pass clears this flag, so the prefixed entry is added at most once, and only
        // when the url lacks the fragment checked by contains.
        boolean hasParam = true;
        for (Map.Entry<String, String> entry: params.entrySet()) {
            if (hasParam && !url.contains(Base64DecryptUtils.decrypt(new byte[]{}, 18))) {
                hasParam = false;
                builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 252));
                builder.append(entry.getKey());
                builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 138));
                builder.append(entry.getValue());
            }
            // Every entry, the first included, is then added with its own separators. With two
            // entries and a url lacking the fragment, the first entry therefore appears twice and
            // the second once.
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 82));
            builder.append(entry.getKey());
            builder.append(HexDecryptUtils.decrypt(new byte[]{}, 216));
            builder.append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Delegates to postForm with no parameters, so the url is fetched as a blocking GET exactly as
     * given.
     */
    public DownloadCallback fetch(final String url) {
        return postForm(url, null);
    }

    /**
     * Attaches jsonStr as the request tag and enqueues the call, then returns at once. Errors
     * while building the request, such as a malformed url, are printed and the listener never
     * runs.
     */
    public void get(final String url, final Map<String, String> params,
                          final HttpListener.Callback listener,final String jsonStr) {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(_appendParams(url, params));
            builder.tag(jsonStr);
            builder.get();
            Request request = builder.build();
            // Both callbacks share one result object, and only one of them runs for a given call.
            DownloadCallback result = new DownloadCallback();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.debug(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 204) + e.toString());
                    // With a null listener the failure is only logged.
                    if (listener != null) {
                        result.setCode(failureCode);
                        result.setMessage(e.getMessage());
                        listener.onResult(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.debug(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 43) + response.toString());
                    if (listener != null) {
                        result.setCode(response.code());
                        result.setMessage(response.message());
                        // The body text is read once into name, since string() consumes the body.
                        result.setName(response.body().string());
                        listener.onResult(result);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the raw bytes in a body with a fixed media type and returns doPost's blocking result.
     */
    public DownloadCallback post(final String url, byte[] jsonStr) {
        return doPost(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 96)), jsonStr));
    }

    public DownloadCallback put(final String url, byte[] jsonStr) {
        return doPut(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 125)), jsonStr));
    }

    /**
     * Blocks the calling thread until a response arrives or a failure occurs. If reading the body
     * throws after the code and message are set, the result keeps those values with an empty name.
     */
    public DownloadCallback doPost(final String url, RequestBody body) {

        Logger2.debug(tag, Base64DecryptUtils.decrypt(new byte[]{}, 239) + url + HexDecryptUtils.decrypt(new byte[]{}, 235) + body.toString());

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request = builder.build();
        DownloadCallback result = new DownloadCallback();
        try {
            Response response = client.newCall(request).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setName(response.body().string());
        } catch (Exception e) {
            Logger2.error(tag, e.getMessage());
        }
        return result;
    }

    /**
     * Works like doPost, but stores the body as bytes in data and leaves name empty.
     */
    public DownloadCallback doPut(final String url, RequestBody body) {

        Logger2.debug(tag, HexDecryptUtils.decrypt(new byte[]{}, 171) + url + HexDecryptUtils.decrypt(new byte[]{}, 47) + body.toString());

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.put(body);
        Request request = builder.build();
        DownloadCallback result = new DownloadCallback();
        try {
            Response response = client.newCall(request).execute();
            //响应内容
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setData(response.body().bytes());
        } catch (Exception e) {
            Logger2.error(tag, e.getMessage());
        }
        return result;
    }

    /**
     * Like post, but the body is built from a String under its own fixed media type.
     */
    public DownloadCallback postString(final String url, String jsonStr) {
        return doPost(url, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 164)), jsonStr));

    }

    /**
     * Sends the params in the query string of a GET request, not in a body. It blocks and returns
     * the body text in name.
     */
    public DownloadCallback postForm(final String url, Map<String, String> params) {

        Request.Builder builder = new Request.Builder();
        builder.url(_appendParams(url, params));
        builder.get();
        Request request = builder.build();
        DownloadCallback result = new DownloadCallback();
        try {
            Response response = client.newCall(request).execute();
            //响应内容
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setName(response.body().string());
        } catch (Exception e) {
            // Failures are printed, and the result keeps the values set before the exception.
            e.printStackTrace();
        }
        return result;
    }
}
