package app.ad.loader.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.ad.common.error.AdError;

/**
 * One ad request of the queue: the request url, the request kind ("pn") and who gets the result.
 */
public class AdTask {
    public String url;
    public String pn;
    public Listener listener;

    public AdTask(String url, String pn, Listener listener) {
        this.url = url;
        this.pn = pn;
        this.listener = listener;
    }

    /** Results of a request. */
    public interface Listener {
        void onAdLoaded(List<BaseAdInfo> ads);

        void onAdFailed(AdError error);
    }
}
