package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download;

import android.content.Context;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.Placeholder.PackageUtils;

/**
 * One app download: its state (8 = done) and the apk's path.
 */
public class DownloadTask {
    public static final int STATE_DONE = 8;
    public static final int STATE_FAILED = 16;
    public Context context;
    public String url;
    public boolean isDownloading;
    public int state;
    /** Path of the apk. */
    public String info;
    public DownloadListener listener;

    public DownloadTask(Context context, String url, String path, DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.info = path;
        this.listener = listener;
    }

    /** Starts installing the downloaded apk. */
    public void install() {
        if (listener != null) {
            listener.onInstallStart();
        }
        PackageUtils.installApk(context, info);
    }
}
