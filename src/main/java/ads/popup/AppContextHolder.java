/*
 * Receives a broadcast whose data URI carries a package name, asks DownloadCallback for the ad
 * record it holds for that package, and passes that record with the current time to
 * DownloadCallback.onInstalled. The report is made only when the time since the record's download
 * start is no more than maxDelayMillis.
 */
package ads.popup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.common.DownloadConfig;
import ads.common.Logger3;

public class AppContextHolder extends BroadcastReceiver {

    // Installs seen later than this after the download started are not reported
    public static final long maxDelayMillis = DownloadConfig.DEFAULT_DELAY_MILLIS;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For a package URI the scheme-specific part is the bare package name that follows the
        // scheme.
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 102), packageName);
        DownloadCallback callback = DownloadCallback.getInstance();
        BaseAdInfo adInfo = callback.findByPackage(packageName);
        if (adInfo == null) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        long delta = currentMillis - adInfo.getDownloadStartTime();
        // Example: with a limit of 500 ms, a download started 1000 ms ago gives a delta of 1000,
        // so nothing is reported; a delta exactly equal to the limit is still reported.
        if (delta > maxDelayMillis) {
            return;
        }
        DownloadCallback.getInstance().onInstalled(adInfo, currentMillis);
    }
}
