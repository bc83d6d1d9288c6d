/*
 * Fetches ads from a configured server on the SDK background pool and delivers the result on the
 * main thread. request runs fetch off the main thread, then posts the outcome: a null or empty
 * list becomes an ERROR_2001 failure, and anything else becomes a success. fetch posts the slot,
 * count and optional extra to serverUrl, reads the body as UTF-8 and parses it through AdResponse.
 * Every failure along the way returns null instead of throwing.
 */
package AppConfig.ad.sdk.core.lib.server.loader;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.loader.http.ActivityTracker;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.loader.http.ApiResponse;
import AppConfig.ad.sdk.core.lib.server.request.AdRequestParams;
import AppConfig.ad.sdk.core.lib.utils.HttpClient2;
import AppConfig.ad.sdk.core.lib.utils.MainThreadUtils;
import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;
import AppConfig.app.ads.sdk.common.core.Logger3;
import app.ad.sdk.core.internal.loader.request.TaskExecutor;

/**
 * Requests ads from the ad server (its URL is the setting {@link #serverUrl}) through the SDK's
 * HTTP executor and hands the parsed ads, or the failure, to the request's callback on the main thread.
 */
public class AdRequestManager {
    public static final String TAG = "AdRequestManager";
    /** The ad server's URL; no request is made while it is unset. */
    public static volatile String serverUrl;
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    /** Requests the ads described by params. */
    public void request(final AdRequestParams params) {
        HttpClient2.executor.execute(new Runnable() {
            @Override
            public void run() {
                // fetch runs on the pool thread because it performs blocking network I/O.
                final List<BaseAdInfo> ads = fetch(params);
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read on the main thread at delivery time, so a null
                        // callback drops the result without notice.
                        if (params.callback == null) {
                            return;
                        }
                        // Every failure inside fetch, such as no server being set or a bad
                        // response, reaches the caller as the same ERROR_2001 error.
                        if (ads == null || ads.isEmpty()) {
                            params.callback.onFailure(new AdLoadError(MimoAdError.ERROR_2001));
                        } else {
                            params.callback.onSuccess(ads);
                        }
                    }
                });
            }
        });
    }

    /** The ads the server answers, or null when the request or its answer fails. */
    public List<BaseAdInfo> fetch(AdRequestParams params) {
        // The volatile field is read once, so a concurrent change cannot slip in between the null
        // check and its use.
        String url = serverUrl;
        if (url == null) {
            Logger3.e(TAG, "no ad server set");
            return null;
        }
        HttpRequest request = HttpRequest.create(url);
        if (request == null) {
            return null;
        }
        request.setMethod(HttpRequest.Method.POST);
        request.addParam("upId", params.slotId);
        // The count is sent as decimal text; for example, adCount 3 becomes "3".
        request.addParam("adCount", String.valueOf(params.adCount));
        if (params.extra != null) {
            request.addParam("extra", params.extra);
        }
        TaskExecutor response = new ActivityTracker().execute(request);
        // A missing response, a non-success result or a missing body stops the request here with
        // null.
        if (response == null || !response.isSuccess() || response.getStream() == null) {
            Logger3.e(TAG, "ad request failed");
            return null;
        }
        try {
            AdResponse adResponse = new AdResponse(read(response.getStream()));
            // Both checks must pass. For example, an OK reply whose adInfos array is missing or
            // empty leaves ads with size 0, so isValid is false and the result is null.
            return adResponse.isOk() && adResponse.isValid() ? adResponse.ads : null;
        } catch (Exception e) {
            Logger3.e(TAG, "bad ad response", e);
            return null;
        }
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The loop appends chunks of up to 4096 bytes and stops when read returns -1 at the
            // end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when reading or decoding fails.
            in.close();
        }
    }

    /** The server's answer: the ads of its "adInfos" array. */
    public static class AdResponse extends ApiResponse {
        public List<BaseAdInfo> ads;

        public AdResponse(String json) throws Exception {
            super(json);
        }

        @Override
        public void parse(JSONObject res) {
            // ads is reset to an empty list first, so isValid sees a non-null list even when the
            // array is absent.
            ads = new ArrayList<>();
            JSONArray array = res.optJSONArray("adInfos");
            if (array == null) {
                return;
            }
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped; for example, an array holding one
                // object and the number 5 yields one ad.
                if (item != null) {
                    ads.add(gson.fromJson(item.toString(), BaseAdInfo.class));
                }
            }
        }

        @Override
        public boolean isValid() {
            return ads != null && !ads.isEmpty();
        }
    }
}
