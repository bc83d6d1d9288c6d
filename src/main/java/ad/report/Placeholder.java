/*
 * Turns ad events into actions that are sent from a shared background executor, and attaches the
 * ad's monitor URLs for each event type. dispatch builds the action from the inherited url and the
 * ad's passback, lets reportMonitors attach the matching monitor list, then sends it. For clicks,
 * each monitor URL first passes through filterUrls and rewriteUrl, which replace marker values in
 * a JSON query parameter with values taken from the DownloadCallback.
 */
package ad.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;
import ads.banner.cache.store.page.Logger2;
import app.ads.core.util.DeviceUtils;
import app.ads.core.util.UrlParamUtils;

public class Placeholder<T extends BaseAdInfo> extends TaskExecutor {
    public Placeholder(Context context, String url) {
        super(context, url);
    }

    // Rebuilds the JSON query parameter of a monitor URL with values resolved from the click info.
    public final String rewriteUrl(String srcUrl,final DownloadCallback info) {
        // Any parse failure leaves jsonStr null, so the URL is returned unchanged below.
        String jsonStr = null;
        try {
            jsonStr = Uri.parse(srcUrl).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{},
                    91));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return srcUrl;
        }
        Map<String, String> clickRep = null;
        try {
            // The LinkedHashMap keeps the parameter's key order, so the rebuilt JSON lists keys in
            // the same order; malformed JSON leaves clickRep null.
            clickRep = new Gson().fromJson(jsonStr, new TypeToken<LinkedHashMap<String, String>>(){}.getType());
        } catch (Exception e) {
        }
        if (clickRep == null) {
            return srcUrl;
        } else {
            Map<String, String> params = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : clickRep.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty key or value are dropped rather than copied, so they are
                // absent from the rebuilt parameter.
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }

                int err;
                // Markers are tested in this fixed order, and the first one found in the value
                // wins; the whole value is then replaced by the matching DownloadCallback field
                // run through DeviceUtils.pxToDp.
                if (value.contains(Base64DecryptUtils.decrypt(new byte[]{},
                        7))) {
                    err = DeviceUtils.pxToDp(context, info.tracker);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{},
                        23))) {
                    err = DeviceUtils.pxToDp(context, info.context);
                } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{},
                        56))) {
                    err = DeviceUtils.pxToDp(context, info.state);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{},
                        77))) {
                    err = DeviceUtils.pxToDp(context, info.downloadReceiver);
                } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{},
                        179))) {
                    err = DeviceUtils.pxToDp(context, info.adInfo);
                } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{},
                        231))) {
                    err = DeviceUtils.pxToDp(context, info.installReceiver);
                } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{},
                        119))) {
                    err = DeviceUtils.pxToDp(context, info.progress);
                } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{},
                        48))) {
                    err = DeviceUtils.pxToDp(context, info.launchPackageName);
                } else {
                    // A value with no known marker becomes -999, so an entry a:x is written back
                    // as a:-999.
                    err = -999;
                }

                params.put(key, String.valueOf(err));
            }
            // If encoding throws, repParam stays empty and the parameter is still replaced, with
            // an empty value.
            String repParam = "";
            try {
                repParam = URLEncoder.encode(GsonHolder.b().toJson(params), HexDecryptUtils.decrypt(new byte[]{},
                        210));
            } catch (Exception e) {
            }
            return UrlParamUtils.replaceParam(srcUrl, HexDecryptUtils.decrypt(new byte[]{},
                    65), repParam);
        }
    }

    /**
     * Attaches the monitor URLs for one event to the action; events other than the five handled
     * here leave urls null and add nothing.
     */
    public void reportMonitors(AdAction ad, AdEvent event, DownloadCallback info, T adInfo) {
        if (adInfo == null) {
            return;
        }
        List<String> urls = null;
        String type = "";
        if (event == AdEvent.CLICK) {
            type = HexDecryptUtils.decrypt(new byte[]{},
                    234);
            // Only click URLs are rewritten; with a null DownloadCallback, filterUrls returns
            // null, so no click monitors are attached.
            urls = filterUrls(info, adInfo.getClickMonitorUrls());
        } else if (event == AdEvent.VIEW) {
            type = Base64DecryptUtils.decrypt(new byte[]{},
                    29);
            urls = adInfo.getViewMonitorUrls();
        } else if (event == AdEvent.VIDEO_START) {
            type = Base64DecryptUtils.decrypt(new byte[]{},
                    10);
            urls = adInfo.getPlayMonitorUrls();
        } else if (event == AdEvent.VIDEO_PAUSE) {
            type = HexDecryptUtils.decrypt(new byte[]{},
                    96);
            urls = adInfo.getStopMonitorUrls();
        } else if (event == AdEvent.VIDEO_FINISH) {
            type = HexDecryptUtils.decrypt(new byte[]{},
                    31);
            urls = adInfo.getFinishMonitorUrls();
        }

        // An empty list is skipped, so nothing is logged or attached when the ad has no URLs for
        // this event.
        if (urls != null && urls.size() > 0) {
            String msg = HexDecryptUtils.decrypt(new byte[]{},
                    0) + type + Base64DecryptUtils.decrypt(new byte[]{}, 164) + GsonHolder.b().toJson(urls);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{},
                    171), msg);
            ad.addAdMonitor(urls);
        }
    }

    /**
     * Passes no DownloadCallback, so click events sent this way attach no click monitors.
     */
    public void onEvent(AdEvent event, T info) {
        dispatch(event, info, null);
    }

    public void dispatch(final AdEvent adEvent, final T info, final DownloadCallback downloadInfo) {
        app.ads.core.TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null ad info gives a null passback here and makes reportMonitors return early,
                // but the action is still sent.
                AdAction ad = createAction(url, adEvent, downloadInfo, info != null
                        ? info.getAdPassBack()
                        : null);
                // reportMonitors runs first so that the monitor URLs are already added to the
                // action when it is sent.
                reportMonitors(ad, adEvent, downloadInfo, info);
                sendAction(ad);
            }
        });
    }

    /**
     * Returns a new list of rewritten URLs in input order and skips empty entries; a null argument
     * gives null, not an empty list.
     */
    public final List<String> filterUrls(DownloadCallback info, List<String> urls) {
        if (info == null || urls == null) {
            return null;
        }
        List<String> res = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            res.add(rewriteUrl(url, info));
        }
        return res;
    }
}
