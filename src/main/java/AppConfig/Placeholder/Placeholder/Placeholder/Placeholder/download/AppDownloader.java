/*
 * Downloads an ad's apk from its action URL on the SDK's shared background pool and reports
 * progress to a DownloadListener. createDownload builds a DownloadTask with the target path and
 * fails it at once if the URL is empty. Otherwise it marks the task as downloading, reports start,
 * and leaves the final state and the success or failure report to the pool thread.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.io.File;
import java.net.HttpURLConnection;

import AppConfig.ad.sdk.core.lib.utils.HttpClient2;
import AppConfig.app.ads.sdk.common.core.StringUtils2;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.StorageUtils;
import adsdk.core.core.core.core.loader.cache.ResourceDownloader;

/**
 * Downloads an ad's apk (its action url) into the download directory.
 */
public class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    /** Starts downloading the ad's apk; the listener hears start, success or failure. */
    public DownloadTask createDownload(Context context, BaseAdInfo adInfo, final DownloadListener listener) {
        String url = adInfo.getActionUrl();
        // The apk path is the download directory, a separator, the URL passed through
        // StringUtils2.trim, and the suffix .apk.
        String path = StorageUtils.getDownloadDir(context) + File.separator + StringUtils2.trim(url) + ".apk";
        final DownloadTask task = new DownloadTask(context, url, path, listener);
        // An empty URL fails with code -1 and no start callback, and the task is still returned to
        // the caller.
        if (TextUtils.isEmpty(url)) {
            listener.onDownloadFail(task, -1);
            return task;
        }
        task.isDownloading = true;
        listener.onDownloadStart(task);
        HttpClient2.executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = new ResourceDownloader().fetch(task.url, task.info);
                // isDownloading is cleared before the state and the callback are set, and all
                // three happen on the pool thread, so listeners are not called on the main thread
                // here.
                task.isDownloading = false;
                if (code == HttpURLConnection.HTTP_OK) {
                    task.state = DownloadTask.STATE_DONE;
                    listener.onDownloadSuccess(task, task.info);
                } else {
                    task.state = DownloadTask.STATE_FAILED;
                    listener.onDownloadFail(task, code);
                }
            }
        });
        return task;
    }
}
