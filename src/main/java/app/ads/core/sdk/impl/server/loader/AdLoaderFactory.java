/*
 * A singleton that turns an AdRequest into a url with placementId, type and count query parameters
 * and queues it as an AdTask on Tracker.QUEUE. It forwards the task's ad list to the request's
 * callback, and on failure it converts the AdError into an AdErrorInfo first.
 */
package app.ads.core.sdk.impl.server.loader;

import android.net.Uri;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ad.common.error.AdError;
import app.ad.loader.DownloadCallback;
import app.ad.loader.Tracker;
import app.ad.loader.model.AdTask;
import app.ads.core.sdk.impl.common.model.AdErrorInfo;
import app.ads.core.sdk.impl.server.request.AdRequest;

/**
 * Sends AdRequests to the ad server through the ad loader's request queue.
 */
public class AdLoaderFactory {
    private static final AdLoaderFactory INSTANCE = new AdLoaderFactory();
    /** The ad server's url; the loader's endpoint unless set. */
    public String serverUrl = DownloadCallback.create().getUrl();

    public static AdLoaderFactory getInstance() {
        return INSTANCE;
    }

    /** Queues the request; the answer goes to request.callback. */
    public void load(final AdRequest request) {
        // appendQueryParameter encodes each value and keeps any query the server url already has,
        // adding for example placementId=p1&type=2&count=1 after it.
        String url = Uri.parse(serverUrl).buildUpon()
                .appendQueryParameter("placementId", request.placementId)
                .appendQueryParameter("type", String.valueOf(request.type))
                .appendQueryParameter("count", request.count)
                .build().toString();
        // The request type is sent as text twice, in the url and as the AdTask's own argument.
        Tracker.QUEUE.enqueue(new AdTask(url, String.valueOf(request.type), new AdTask.Listener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> ads) {
                request.callback.onLoaded(ads);
            }

            @Override
            public void onAdFailed(AdError error) {
                // Only the error's code and message are copied into the AdErrorInfo.
                AdErrorInfo info = new AdErrorInfo();
                info.setErrorCode(error.getCode());
                info.setErrorMsg(error.getMessage());
                request.callback.onFailed(info);
            }
        }));
    }
}
