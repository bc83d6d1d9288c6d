package app.sdk.sdk.sdk.sdk.loader.download;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the file downloaders: keeps the state of each URL.
 */
public abstract class AppContextHolder {
    public static final int STATE_FAILED = -1;
    public static final int STATE_DONE = 1;
    /** State per download URL. */
    public final Map<String, Integer> states = new ConcurrentHashMap<>();

    public abstract void download(String url, String path, boolean showWifiToast, boolean checkTraffic);

    public void updateState(String url, int state) {
        states.put(url, state);
    }

    /** Marks the URL's download as finished. */
    public void notifyResult(String url, boolean showWifiToast) {
        updateState(url, STATE_DONE);
        Log.i("Downloader", "downloaded " + url);
    }
}
