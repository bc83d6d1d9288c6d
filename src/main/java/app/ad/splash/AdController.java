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

    public void show() {
        state = "showing";
    }

    public void onShown() {
        state = "shown";
    }

    public void onClicked() {
        clicks++;
    }

    public void onRewarded() {
        rewarded = true;
    }

    public void release() {
        state = "released";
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
}
