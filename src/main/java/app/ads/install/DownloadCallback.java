/*
 * startDownload marks the task as started and runs download on a shared executor. download streams
 * the HTTP response into cache/apk/<package>.apk, reports start, percent progress, success and
 * install start to the listener, and then asks DeviceUtils to install the file. A status other
 * than 200, or any exception, goes through fail, which clears the started flag so the same object
 * can start again.
 */
package app.ads.install;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ads.core.util.DeviceUtils;

/**
 * One app download: fetches the APK from the ad's action url into the app's cache, reports the
 * progress to its listener, then hands the file to the package installer.
 */
public class DownloadCallback {
    public final Context context;
    public TaskExecutor listener;
    public boolean started;
    public File apkFile;

    public DownloadCallback(Context context) {
        // The application context is kept when there is one, so a long download does not hold on
        // to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(TaskExecutor listener) {
        this.listener = listener;
    }

    /** Starts the download on the ad SDK's pool; a task downloads once. */
    public synchronized void startDownload(final String url, final String packageName) {
        // started is checked and set inside the synchronized method, so two concurrent calls start
        // only one download.
        if (started) {
            return;
        }
        started = true;
        app.ads.core.TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                download(url, packageName);
            }
        });
    }

    /** Downloads the APK and installs it; errors go to the listener as the HTTP status or -1. */
    public void download(String url, String packageName) {
        if (listener != null) {
            listener.onDownloadStart(this);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            int status = conn.getResponseCode();
            // Any status other than 200, including a redirect the connection did not follow, is
            // reported with that status code.
            if (status != HttpURLConnection.HTTP_OK) {
                fail(status);
                return;
            }
            // getContentLength returns -1 when the length is unknown, and that turns off the
            // progress reports below.
            long total = conn.getContentLength();
            File dir = new File(context.getCacheDir(), "apk");
            dir.mkdirs();
            // An earlier file for the same package is overwritten.
            apkFile = new File(dir, packageName + ".apk");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (listener != null && total > 0) {
                        // The percent is computed as a long before the int cast, so 4096 of 16384
                        // bytes gives 25.
                        listener.onDownloadProgress(this, (int) (done * 100 / total));
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (listener != null) {
                listener.onDownloadSuccess(this);
                listener.onInstallStart();
            }
            DeviceUtils.installApk(context, apkFile.getAbsolutePath());
        } catch (Exception e) {
            fail(-1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(int code) {
        // fail runs on the download thread without the lock and resets started, so a later
        // startDownload can retry.
        started = false;
        if (listener != null) {
            listener.onDownloadError(this, code);
        }
    }
}
