/*
 * A broadcast receiver bound to one package name. On each broadcast it takes the package from the
 * intent's data URI, and if that matches the package or is absent, it tells the callback that the
 * download status changed. release sets the callback to null so later broadcasts are ignored.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Hears the app store's download broadcasts for one package and passes them to the callback.
 */
public class DownloadTracker extends BroadcastReceiver {
    public String packageName;
    public DownloadListener callback;

    public DownloadTracker(String packageName) {
        this.packageName = packageName;
    }

    public void setCallback(DownloadListener callback) {
        this.callback = callback;
    }

    public void release() {
        callback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
        // A broadcast with no data URI counts as a match, so it also reaches the callback.
        if (callback != null && (pkg == null || TextUtils.equals(pkg, packageName))) {
            callback.onDownloadStatusChanged(null);
        }
    }
}
