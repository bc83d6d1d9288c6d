/*
 * Fetches a url into a local file on HttpClient2's shared executor and reports the result through
 * one DownloadCallback. download queues the work. fetch does a blocking HTTP GET, writes the body
 * to a sibling .tmp file and renames it onto the target, so a partly written body never sits at
 * the final path. download then maps HTTP 200 to onDownloadComplete, and any other status, or -1
 * for an exception or a failed rename, to onDownloadFailed.
 */
package adsdk.core.core.core.core.loader.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import AppConfig.ad.sdk.core.lib.utils.HttpClient2;
import AppConfig.app.ads.sdk.common.core.Logger3;

/**
 * Downloads a url to a local file on the SDK's pool and reports the result.
 */
public class ResourceDownloader {
    public static final String TAG = "ResourceDownloader";
    /**
     * Used for both the connect and each read, so a stalled read fails after 15 s and lands in the
     * catch as -1.
     */
    public static final int TIMEOUT_MILLIS = 15000;
    public DownloadCallback callback;

    public void setDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Downloads url into localPath; backup asks the cache to back the file up afterwards.
     */
    public void download(final String url, final String localPath, final boolean backup, boolean check) {
        HttpClient2.executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = fetch(url, localPath);
                // The field is read only when the work finishes, so a callback set after
                // download() has queued the work is still used. With none set, the result is
                // dropped and only the file remains.
                if (callback == null) {
                    return;
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    callback.onDownloadComplete(url, backup);
                } else {
                    callback.onDownloadFailed(url, code);
                }
            }
        });
    }

    /** Writes the body of url to localPath; the HTTP code, or -1 on an error. */
    public int fetch(String url, String localPath) {
        File target = new File(localPath);
        File tmp = new File(localPath + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            int code = conn.getResponseCode();
            // A non-200 status, such as 404, is returned as is before any directory or file is
            // touched, and download passes 404 to onDownloadFailed.
            if (code != HttpURLConnection.HTTP_OK) {
                return code;
            }
            // The cache directory is created lazily here, so the first download into an empty
            // cache still succeeds.
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            // Only a successful rename yields 200. If the rename fails, the body stays in the .tmp
            // file and -1 is returned.
            return tmp.renameTo(target) ? code : -1;
        } catch (Exception e) {
            Logger3.e(TAG, "download failed: " + url, e);
            // Removes a partial temp file. The target is written only by the rename, so it keeps
            // whatever it held before.
            tmp.delete();
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
