/*
 * Hands out one DownloadCallback per ad and starts its download if it has not started yet.
 * getInstance lazily builds a single shared holder. obtain looks the ad up in the tasks map, and
 * on a miss it creates a callback, stores it and attaches a LoggingTaskExecutor that wraps the
 * caller's executor. That wrapper logs every event but passes only the download events on to the
 * wrapped executor.
 */
package app.ads.install;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import AppConfig.app.ads.sdk.common.core.Logger3;

public class AppContextHolder<T extends BaseAdInfo> {

    /**
     * Volatile so that a thread reading a non-null instance outside the lock sees a fully
     * constructed object.
     */
    public static volatile AppContextHolder instance;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating a holder.
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by the ad object, so a lookup depends on BaseAdInfo's equals and hashCode, and obtain
     * only ever adds entries.
     */
    public Map<T, DownloadCallback> tasks = new HashMap<>();

    /**
     * 指定一项应用安装过程中的任务，返回一个 DownloadCallback 对象共安装过程改变状态使用，同一个 BaseAdInfo 在执行安装过程中返回同一个 DownloadCallback 对象，否则重新创建
     */
    public DownloadCallback obtain(Context context, T ad, TaskExecutor executor) {
        // The listener reaches only a newly created callback, so an executor passed on a later
        // call for the same ad is not attached.
        LoggingTaskExecutor loggingListener = null;
        TaskExecutor current = executor;
        if (current != null) {
            loggingListener = new LoggingTaskExecutor(current);
        }
        DownloadCallback callback = this.tasks.get(ad);
        if (callback == null) {
            callback = new DownloadCallback(context);
            if (loggingListener != null) {
                callback.setListener(loggingListener);
            }
            this.tasks.put(ad, callback);
        }
        // A stored callback is returned as-is once started, so calling obtain twice for the same
        // ad yields one callback and starts the download at most once.
        if (!callback.started) {
            // 开始下载
            callback.startDownload(ad.getActionUrl(), ad.getPackageName());
        }
        return callback;
    }

    /**
     * Wraps another executor, logging each event and forwarding only the download events to it.
     */
    public static class LoggingTaskExecutor implements TaskExecutor {

        /**
         * Never null when built by obtain, which wraps only a non-null executor.
         */
        public TaskExecutor tracker;

        public LoggingTaskExecutor(TaskExecutor tracker) {
            this.tracker = tracker;
        }

        /**
         * Prepare, progress and install events are logged here and not forwarded.
         */
        @Override
        public void onPrepare() {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 0x4a),
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x19));
        }

        @Override
        public void onProgress(int p) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 0xe5) + p;
            Logger3.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 0x74), msg);
        }

        @Override
        public void onInstallStart() {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 0xe7),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x84));
        }

        @Override
        public void onInstallSuccess() {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 0xf4),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x8a));
        }

        @Override
        public void onDownloadProgress(DownloadCallback callback, int progress) {
            Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 0x94), new Object[]{});
            tracker.onDownloadProgress(callback, progress);
        }

        @Override
        public void onDownloadError(DownloadCallback callback, int error) {
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 0x46), new Object[]{});
            tracker.onDownloadError(callback, error);
        }

        @Override
        public void onDownloadSuccess(DownloadCallback callback) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 0xa6),
                    HexDecryptUtils.decrypt(new byte[]{}, 0x82));
            tracker.onDownloadSuccess(callback);
        }

        @Override
        public void onDownloadStart(DownloadCallback callback) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 0x84),
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xf));
            tracker.onDownloadStart(callback);
        }

        @Override
        public void onDownloadMessage(DownloadCallback callback, String message) {
            Logger3.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 0x5f), new Object[]{});
            tracker.onDownloadMessage(callback, message);
        }

    }

}
