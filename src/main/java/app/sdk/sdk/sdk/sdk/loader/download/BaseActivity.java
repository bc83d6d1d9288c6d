/*
 * Queues URL-to-file downloads on a pool of four threads and reports each outcome through the
 * inherited notifyResult and updateState. The download method admits a request only if its URL is
 * not already pending, the network check passes when asked for, and the target path is non-empty.
 * Each DownloadTask fetches the URL through HttpDownloader, copies the body into the file, then
 * notifies success or marks the URL STATE_FAILED. The caller's thread and the worker threads share
 * pendingUrls: a URL is added before its task is submitted and removed once that task has copied
 * the file or received a failed response.
 */
package app.sdk.sdk.sdk.sdk.loader.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.banner.cache.store.page.Logger2;
import app.ad.sdk.core.internal.loader.request.TaskExecutor;
import app.sdk.sdk.sdk.sdk.common.HttpConfig;
import app.sdk.sdk.sdk.sdk.common.network.NetworkUtils;
import app.sdk.sdk.sdk.sdk.common.util.CloseUtils;
import app.sdk.sdk.sdk.sdk.loader.http.HttpDownloader;

public class BaseActivity extends AppContextHolder{

    /**
     * Three times HttpConfig.TIMEOUT, passed as the limit to every HttpDownloader.download call
     * made by a task.
     */
    public static final int PENDING_LIMIT = HttpConfig.TIMEOUT * 3;
    /**
     * At most four downloads run at once; further tasks wait in the pool's queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * A concurrent set, because the caller's thread adds URLs while worker threads remove them.
     */
    public Set<String> pendingUrls = ConcurrentHashMap.newKeySet();
    public Context appContext;

    public BaseActivity(Context context) {
        // Keeps the application context rather than the given one, so a short-lived context is not
        // held by the long-lived executor's tasks.
        this.appContext = context.getApplicationContext();
    }

    public static Set getPendingUrls(BaseActivity downloader) {
        return downloader.pendingUrls;
    }

    @Override
    public void download(String downloadUrl, String filePath, boolean showWifiToast, boolean checkTraffic) {
        // A rejected request is dropped with no callback, and a second request for a URL that is
        // already pending is ignored.
        if (!pendingUrls.contains(downloadUrl)
                &&
                (!checkTraffic || NetworkUtils.canDownload(appContext))
                && !TextUtils.isEmpty(filePath)
        ) {
            // The URL is added before the task is queued, so repeat calls made while it waits in
            // the queue are skipped too.
            pendingUrls.add(downloadUrl);
            executor.execute(new DownloadTask(downloadUrl, filePath, showWifiToast));
        }
    }

    public class DownloadTask implements Runnable {
        public String url;
        public String path;
        public boolean showWifiToast;

        public DownloadTask(String url, String path, boolean showWifiToast) {
            this.url = url;
            this.path = path;
            this.showWifiToast = showWifiToast;
        }

        @Override
        public void run() {
            // A null or unsuccessful response goes to the logging branch below instead of the file
            // copy.
            TaskExecutor response = new HttpDownloader().download(HttpRequest.create(url), PENDING_LIMIT);
            if (response != null && response.isSuccess()) {
                InputStream is = response.getStream();
                if (is != null) {
                    FileOutputStream os = null;
                    try {
                        // java.nio.file is only available from API 26, so older devices copy
                        // through a FileOutputStream loop; REPLACE_EXISTING overwrites any file
                        // already at the path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.copy(is, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] bufferByte = new byte[1024 * 8];
                            int len;
                            os = new FileOutputStream(path);
                            // Copies chunk by chunk until read returns -1 at the end of the
                            // stream.
                            while ((len = is.read(bufferByte, 0, 1024)) != -1) {
                                os.write(bufferByte, 0, len);
                            }
                        }

                    } catch (Exception e) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 174) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 196) + url);
                        // The finally block still runs before this return, closing the streams and
                        // freeing the URL.
                        updateState(url, STATE_FAILED);
                        // a failed write is not reported as a finished download
                        return;
                    } finally {
                        CloseUtils.close(os);
                        CloseUtils.close(is);
                        // Removing the URL here, on both success and exception, lets the same URL
                        // be downloaded again later.
                        if (pendingUrls != null && !pendingUrls.isEmpty()) {
                            pendingUrls.remove(url);
                        }
                    }
                }
                // Reached after a successful copy, and also when the response carried no stream.
                notifyResult(url, showWifiToast);
            } else {
                // There are three log forms: no response at all, a response with a message (code,
                // message and URL), and a response without one (code and URL).
                if (response == null) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 236));
                } else {
                    String msg;
                    String tag;
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 222);
                        msg = HexDecryptUtils.decrypt(new byte[]{}, 17) +
                                response.getCode() + HexDecryptUtils.decrypt(new byte[]{}, 2) + response.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 211) + url;
                    } else {
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 34);
                        msg = HexDecryptUtils.decrypt(new byte[]{}, 174) +
                                response.getCode() + HexDecryptUtils.decrypt(new byte[]{}, 72) + url;
                    }
                    Logger2.log(tag, msg);
                }
                // Freed before the failure is reported, so a retry from the state callback is not
                // rejected as a duplicate.
                pendingUrls.remove(url);
                updateState(url, STATE_FAILED);
            }

        }
    }

}
