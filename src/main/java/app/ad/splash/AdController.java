package app.ad.splash;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An ad unit's controller.
 */
public class AdController {
    public HashMap<String, String> params = new HashMap<>();
    public String posId;
    public String adId;
    /** The reports made so far: the kind, then the four values. */
    public final List<String[]> reports = new ArrayList<>();

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getPosId() {
        return posId;
    }

    public String getAdId() {
        return adId;
    }

    public void reportError(String event, String message, String extra, String extra2) {
        record("error", event, message, extra, extra2);
    }

    public void reportEvent(String event, String message, String extra, String extra2) {
        record("event", event, message, extra, extra2);
    }

    /** Logs a report and keeps it. */
    public void record(String kind, String event, String message, String extra, String extra2) {
        reports.add(new String[]{kind, event, message, extra, extra2});
        Log.i("AdController", kind + " " + event + " " + message + " " + posId);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onReport(this, kind, extra);
        }
    }

    /** Ids handed to new controllers. */
    public static final java.util.concurrent.atomic.AtomicInteger nextId = new java.util.concurrent.atomic.AtomicInteger();
    public final int id = nextId.incrementAndGet();
    /** Where the ad stands: new, loaded, showing, shown or released. */
    public String state = "new";
    public boolean rewarded;
    public int clicks;

    public int getId() {
        return id;
    }

    public void reportLoadError(String event, String message, String code, String detail) {
        record("load_error", event, message, code, detail);
    }

    public void onLoaded() {
        state = "loaded";
    }

    /** The ad is loaded and asks to be shown: its listeners show it. */
    public void show() {
        state = "showing";
        notifyListeners();
    }

    public void onShown() {
        state = "shown";
        notifyListeners();
    }

    public void onClicked() {
        clicks++;
    }

    public void onRewarded() {
        rewarded = true;
    }

    public void release() {
        state = "released";
        notifyListeners();
    }

    /** What a report made without a controller is about. */
    public enum EventType {CLOSE, ERROR, CLICK, SHOW, EXPOSURE}

    /** Reports of ads shown without a controller: the message, the event and the placement. */
    public static final List<String[]> loggedInfo = new ArrayList<>();

    public static void logInfo(String message, EventType type, String placementId) {
        loggedInfo.add(new String[]{message, String.valueOf(type), placementId});
        Log.i("AdController", type + " " + message + " " + placementId);
    }

    public String getPlacementId() {
        return posId;
    }

    public String getKey() {
        return posId + "_" + id;
    }

    public void logError(String event, String message, String code, String detail) {
        record("error", event, message, code, detail);
    }

    public void notifyClicked() {
        onClicked();
        record("click", "", "", "", "");
    }

    public void notifyShow() {
        onShown();
        record("show", "", "", "", "");
    }

    public void notifyAttached() {
        record("attach", "", "", "", "");
    }

    public void notifyDismissed() {
        state = "dismissed";
        record("dismiss", "", "", "", "");
    }

    public void close() {
        state = "closed";
    }

    public void destroy() {
        release();
    }

    // Members the ad stack of app.ad / app.ads calls: the request parameters, the unit's state and
    // its tracking reports.

    /** A banner ad, as getType() answers. */
    public static final int BANNER = 1;

    /** Kinds of tracking urls reported when an ad view is released. */
    public enum ViewHolder {CLOSE, SKIP, COMPLETE, TYPE_IMAGE}

    /** Hears a controller's state changes (loaded, shown, clicked, dismissed, ...). */
    public interface Listener {
        void onStateChanged(AdController controller, String state);

        /** A report made on the controller: its kind (error, load_error, report, click, ...) and code. */
        default void onReport(AdController controller, String kind, String code) {
        }
    }

    public final List<Listener> listeners = new ArrayList<>();
    /** Tracking urls by event name. */
    public final HashMap<String, List<String>> trackUrls = new HashMap<>();
    public int retries;

    public AdController() {
    }

    /** A controller for one ad request, from its parameters (adType, posId, adId, position, ...). */
    public AdController(HashMap<String, String> params) {
        if (params != null) {
            this.params = params;
        }
        posId = params == null ? null : params.get("posId");
        adId = params == null ? null : params.get("adId");
    }

    /** A request parameter, or "" when unset. */
    public String getParam(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public int getIntParam(String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    public String getAdType() {
        return getParam("adType");
    }

    public String getAdUnitId() {
        return posId;
    }

    public String getPlacement() {
        return getParam("placement");
    }

    public int getPosition() {
        return getIntParam("position", -1);
    }

    public String getRequestId() {
        return getParam("requestId");
    }

    public int getType() {
        return getIntParam("type", 0);
    }

    public String getOpenType() {
        return getParam("openType");
    }

    public String getShowType() {
        return getParam("showType");
    }

    public int getSubType() {
        return getIntParam("subType", 0);
    }

    public String getTriggerPoint() {
        return getParam("triggerPoint");
    }

    public String getMessage() {
        return getParam("message");
    }

    public String getName() {
        return getParam("name");
    }

    public String getReportInfo() {
        return getParam("reportInfo");
    }

    /** The request this controller answers, by its id. */
    public int getRequest() {
        return id;
    }

    public String getRequestInfo() {
        return getAdType() + "#" + getPosition();
    }

    /** 1 while the ad shows or has shown, -1 before. */
    public int getState() {
        return "showing".equals(state) || "shown".equals(state) ? 1 : -1;
    }

    public List<String> getTrackUrls(String event) {
        List<String> urls = trackUrls.get(event);
        return urls == null ? new ArrayList<String>() : urls;
    }

    public void report(String event, String message, String code, String detail) {
        record("report", event, message, code, detail);
    }

    public void reportError(String event, String message) {
        record("error", event, message, "", "");
    }

    /** The request failed before any ad network was asked. */
    public void fail(String code, String message) {
        state = "failed";
        record("fail", code, message, "", "");
        notifyListeners();
    }

    public void markLoaded() {
        onLoaded();
    }

    public void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(this, state);
        }
    }

    public void onShow() {
        onShown();
    }

    public void afterShow() {
        record("show", "", "", "", "");
    }

    public void onClick() {
        notifyClicked();
        notifyListeners();
    }

    public void onDismiss() {
        notifyDismissed();
        notifyListeners();
    }

    public void dismiss() {
        onDismiss();
    }

    public void handleClose() {
        onDismiss();
    }

    public void reload() {
        state = "new";
        record("reload", "", "", "", "");
    }

    public void retry() {
        retries++;
        reload();
    }

    /** The native ad unit closed: ends this unit's showing. */
    public void notifyClosed(AdController unit) {
        onDismiss();
    }

    /** Sends the tracking urls (GET, on the ad SDK's pool); failures are only logged. */
    public static void reportUrls(final List<String> urls, final ViewHolder kind, final String reportInfo) {
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            app.ads.core.TaskExecutor.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                        Log.i("AdController", kind + " " + url + " " + conn.getResponseCode() + " " + reportInfo);
                        conn.disconnect();
                    } catch (Exception e) {
                        Log.w("AdController", kind + " " + url, e);
                    }
                }
            });
        }
    }

    // Members the native ad templates (ad.banner.view.widget.splash) read from the ad-unit config.

    /** A config value of the ad unit, or "" when unset. */
    public String getConfigValue(String key) {
        return getParam(key);
    }

    /** The template the native view draws, 0 when unset. */
    public int getTemplateType() {
        return getIntParam("templateType", 0);
    }

    /** The ad source (network) the ad came from. */
    public String getAdSourceName() {
        return getParam("adSourceName");
    }

    public String getImageUrl() {
        return getParam("imageUrl");
    }

    /** The package of the app the ad promotes. */
    public String getPackageName() {
        return getParam("packageName");
    }

    /** The url the ad's app downloads from. */
    public String getDownloadUrl() {
        return getParam("downloadUrl");
    }

    /** The name of the template the native view draws. */
    public String getTemplate() {
        return getParam("template");
    }

    /** The ad platform the unit serves. */
    public String getPlatform() {
        return getParam("platform");
    }

    /** The device brand the unit's config was made for. */
    public String getBrand() {
        return getParam("brand");
    }

    /** A count in the unit's config under the key, 0 when unset. */
    public int getAdCount(String key) {
        return getIntParam(key, 0);
    }

    /** The card layout of the native view, 0 when unset. */
    public int getCardType() {
        return getIntParam("cardType", 0);
    }
}
