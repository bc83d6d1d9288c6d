/*
 * Sends fire-and-forget GET requests through the shared HttpClient. The shorter overloads feed
 * into the four-argument one and default to high priority, no extra headers and no callback. An
 * empty url is logged and nothing is sent. Without a callback, a logging-only handler takes the
 * result.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.net.HttpCallback;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.RequestConfig;
import com.qq.e.comm.plugin.net.http.BasicHttpRequest;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.util.Map;

public class ReportSender {
    public static void sendGet(String url) {
        // The one-argument form always sends at high priority.
        sendGet(url, true, null);
    }

    public static void sendGet(String url, boolean highPriority) {
        sendGet(url, highPriority, null);
    }

    public static void sendGet(String url, boolean highPriority, HttpCallback callback) {
        sendGet(url, highPriority, null, callback);
    }

    public static void sendGet(String url, boolean highPriority, Map<String, String> headers, HttpCallback callback) {
        // A null url counts as empty here, so no request is built for it.
        if (TextUtils.isEmpty(url)) {
            Object[] args = new Object[0];
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 251), args);
        } else {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 165) + url, new Object[0]);
            // The GET request is built with a null third argument.
            HttpRequest2 request = new BasicHttpRequest(url, HttpRequest2.HttpMethod.GET, null);
            if (headers != null) {
                // Headers are added in the map's own iteration order.
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }

            // The request description is logged before the request is handed to the client.
            String description = Logger.describe(request);
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 54), description);
            // Without a caller-supplied callback, the result is only logged
            HttpClient.getInstance().execute(request,
                    highPriority ? RequestConfig.Priority.High : RequestConfig.Priority.Low,
                    callback != null ? callback : new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest2 sentRequest, HttpResponse response) {
                    // The status code is logged as it comes, without checking whether it shows
                    // success.
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 185) + url
                            + Base64DecryptUtils.decrypt(new byte[]{}, 189) + response.getStatusCode(),
                            new Object[0]);
                }

                @Override
                public void onFailure(Exception e) {
                    // Only the exception's message is logged, and no stack trace is kept.
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 93) + url
                            + HexDecryptUtils.decrypt(new byte[]{}, 46)
                            + e.getMessage());
                }
            });
        }

    }

}
