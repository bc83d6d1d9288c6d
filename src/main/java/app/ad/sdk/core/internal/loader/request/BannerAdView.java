/*
 * Builds, sends and checks one HTTP request, leaving the request body and parsing to subclasses.
 * execute stores the context and token, gets a request from createRequest, adds a store header and
 * then context and signature headers, runs it through the given executor, calls the onResponse
 * hook and passes the response to handle. handle reads the body, parses it and sorts the result
 * into a success, partial or failure DownloadCallback. Any exception along the way becomes a
 * failure with Error.EXCEPTION.
 */
package app.ad.sdk.core.internal.loader.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import java.io.InputStream;

import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ad.sdk.core.internal.util.StoreUtils;
import app.ads.sdk.internal.common.core.io.StreamUtils;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.loader.http.ActivityTracker;
import app.ad.sdk.core.internal.util.sign.RequestSigner;

/**
 * The type Base request.
 *
 * @param <T> the type parameter
 */
@SuppressWarnings({"SameParameterValue", "ConstantConditions"})
public abstract class BannerAdView<T extends BaseActivity> {


    // Never empty: the constructor throws IllegalArgumentException on a null or empty value.
    public final String tracker;
    // Both fields are written by each execute call before the request is built and read later by
    // addHeaders, so they hold the values of the latest call.
    public String appContext;
    public String token;

    public BannerAdView(String tracker) {
        if (TextUtils.isEmpty(tracker)) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 116));
        }
        this.tracker = tracker;
        System.currentTimeMillis();
    }

    /**
     * Name
     *
     * @return tracker name
     */
    abstract public String getName();

    /**
     * Create http request
     *
     * @param context    the context
     * @param appContext the context value sent with the request
     * @param token      the token
     * @param headers    the headers
     * @return DownloadCallback DownloadCallback
     */
    public final DownloadCallback<T> load(Context context, String appContext,
                                          String token, JSONObject headers) {
        // Each call runs on a new ActivityTracker executor.
        return execute(new ActivityTracker(), context, appContext, token);
    }

    public final DownloadCallback<T> load(Context context, String appContext, String token) {
        return load(context, appContext, token, null);
    }

    public final DownloadCallback<T> execute(Placeholder executor, Context context, String appContext, String token) {
        try {
            this.appContext = appContext;
            this.token = token;

            //参数构建
            HttpRequest request = createRequest();
            // The store header is added even when addHeaders later returns early because the
            // context or token is missing.
            request = addStoreHeader(request);
            addHeaders(request);

            Logger3.d(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 199) + request.toString());

            //执行网络请求
            long time = System.currentTimeMillis();
            // The time is taken before the executor runs, so onResponse gets the start time of the
            // request.
            TaskExecutor resp = executor.execute(request);

            onResponse(resp, time);

            //检查结果
            return handle(resp);
        } catch (Exception e) {
            Logger3.e(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 132), e);
            // Thrown exceptions from createRequest, the executor, parse or the hook all end here,
            // with no value in the result.
            return DownloadCallback.failure(Error.EXCEPTION);
        }
    }


    abstract public HttpRequest createRequest();

    // The context header and signature header are added only when both appContext and token are
    // non-empty. Otherwise the method logs a warning and leaves the request unchanged.
    public final void addHeaders(HttpRequest request) {
        if (request == null) {
            Logger3.w(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 127));
            return;
        }
        //添加header
        if (TextUtils.isEmpty(appContext) || TextUtils.isEmpty(token)) {
            Logger3.w(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 255));
            return;
        }
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 223), appContext);
        // This local token shadows the field. The signature is computed by RequestSigner from
        // three request values and the stored token, and it is the signature, not the raw token,
        // that goes into the header.
        String token = RequestSigner.sign(request.c(), request.e(), request.f(), this.token);
        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 18), token);
    }

    // Does nothing by default. Subclasses may override it to inspect the response before it is
    // parsed.
    public void onResponse(TaskExecutor resp, long time) {
    }

    /**
     * Parse T.
     *
     * @param content the content
     * @return the t
     */
    abstract public T parse(String content);


    /**
     * Gets tag.
     *
     * @return the tag
     */
    public final String getTag() {
        // getName is called on each call, so the tag follows the subclass's current name.
        return getName() + HexDecryptUtils.decrypt(new byte[]{}, 165) + Base64DecryptUtils.decrypt(new byte[]{}, 199);
    }

    public final String getStoreValue() {
        return StoreUtils.getValue();
    }

    /**
     * Add header request.
     *
     * @param request the request
     * @return the request
     */
    public final HttpRequest addStoreHeader(HttpRequest request) {
        // If the request is null, null is returned. addHeaders then only logs a warning, and the
        // executor is handed null.
        if (request == null) return null;
        String value = getStoreValue();

        request.b(Base64DecryptUtils.decrypt(new byte[]{}, 76), value);

        return request;
    }


    // Returns null for a null response, a null stream or unread data. The bytes are decoded with
    // the platform default charset.
    public final String readBody(TaskExecutor resp) {
        if (resp == null) return null;

        //读取body
        final InputStream is = resp.getStream();
        if (is == null) return null;

        byte[] data = StreamUtils.readAll(is);

        if (data != null) {
            String content = new String(data);
            Logger3.d(getTag(), String.format(HexDecryptUtils.decrypt(new byte[]{}, 160), content));
            return content;
        }
        return null;
    }


    // The checks run in order. An empty body gives NULL_RESPONSE, and a null parse gives
    // INVALID_RESPONSE, both with no value. A parsed reply whose isSuccess is false keeps its
    // value with SERVER. One without content keeps its value with NO_CONTENT. In each partial case
    // DownloadCallback.isSuccess is false, because the error is set.
    public final DownloadCallback<T> handle(TaskExecutor response) {
        //读取body
        final String content = readBody(response);
        if (TextUtils.isEmpty(content)) {
            Logger3.w(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 228));
            return DownloadCallback.failure(Error.NULL_RESPONSE);
        }

        //检查数据有效性
        final T response2 = parse(content);
        if (response2 == null) {
            Logger3.w(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 235));
            return DownloadCallback.failure(Error.INVALID_RESPONSE);
        }

        //检查服务端错误
        if (!response2.isSuccess()) {
            Logger3.w(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 203) + response2.getCode());
            return DownloadCallback.partial(response2, Error.SERVER);
        }

        //检查无内容
        if (!response2.hasContent()) {
            Logger3.w(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 200));
            return DownloadCallback.partial(response2, Error.NO_CONTENT);
        }

        //successful
        return DownloadCallback.success(response2);
    }
}
