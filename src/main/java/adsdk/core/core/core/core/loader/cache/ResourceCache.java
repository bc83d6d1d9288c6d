/*
 * Downloads remote resources into files named by a BannerAdView store, keeps one request per URL
 * in flight and reports each outcome to registered listeners. A load call records the URL as
 * pending and passes it to the ResourceDownloader. The downloader answers through
 * downloadCallback, which clears the pending entry, updates the store and notifies listeners.
 * resolve reads the store directly and, when asked, first tries the disk cache proxy.
 */
package adsdk.core.core.core.core.loader.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.core.core.core.core.common.TaskExecutors;

public class ResourceCache {
    public ResourceDownloader downloader;
    public BannerAdView cacheStore;
    /**
     * URLs handed to the downloader whose result has not arrived; both callbacks remove them, so a
     * URL can be requested again once it has finished or failed.
     */
    public List<String> pendingUrls;
    /**
     * Copy-on-write, so the notify loops walk a snapshot and are unaffected by listeners added or
     * removed while they run.
     */
    public CopyOnWriteArraySet<DownloadListener> listeners;

    public ResourceCache(BannerAdView cacheStore, ResourceDownloader downloader) {
        this.cacheStore = cacheStore;
        this.downloader = downloader;
        pendingUrls = new ArrayList<>();
        listeners = new CopyOnWriteArraySet<>();
        // Without this registration no result would reach pendingUrls, and a URL would stay
        // pending forever, so later loads of it would be skipped.
        downloader.setDownloadCallback(downloadCallback);
    }

    public interface DownloadListener {
        void onSuccess(String url);
        void onFailure(String url);
    }

    public DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void onDownloadComplete(String url, boolean retry) {
            // The retry work is only queued on the executor, so the bookkeeping below runs at once
            // rather than waiting for it.
            if (retry) startDownload(url);
            pendingUrls.remove(url);
            // Listeners hear of success only when the store accepts the update; a false return
            // turns a finished download into a failure report.
            if (cacheStore.updateStatus(url, true)) {
                notifySuccess(url);
            } else {
                notifyFailure(url);
            }
        }

        @Override
        public void onDownloadFailed(String url, int errorCode) {
            pendingUrls.remove(url);
            cacheStore.updateStatus(url, false);
            notifyFailure(url);
        }
    };

    // Returns the cached path; when allowed, first tries to restore the entry through the disk cache proxy.
    public String resolve(String url, boolean download) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A non-null path from the store ends the lookup without touching the disk cache proxy.
        String path = cacheStore.getCachedPath(url);
        if (path != null) {
            Logger3.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 231),
                    HexDecryptUtils.decrypt(new byte[]{}, 25));
            return path;
        } else if (download) {
            int result;
            try {
                MsaDiskLruCacheProxyService hash = new MsaDiskLruCacheProxyService(AppContext.getContext());
                result = hash.b(cacheStore.getCacheKey(url));
                // A zero from b takes the success branch: the entry is marked downloaded so the
                // final lookup can find it; any other value is only logged.
                if (result == 0) {
                    Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                            Base64DecryptUtils.decrypt(new byte[]{}, 175));
                    cacheStore.getFilePath(url);
                    cacheStore.updateStatus(url, true);
                } else {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 147),
                            HexDecryptUtils.decrypt(new byte[]{}, 71) + result);
                }


            } catch (Throwable t) {
                Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 71) + t.getMessage());
            }
        }
        // Re-reads the store, so the result is null unless the entry exists now, for example after
        // the restore above.
        return cacheStore.getCachedPath(url);
    }

    public synchronized void addListener(DownloadListener listener) {
        this.listeners.add(listener);
    }

    public void load(String url, boolean download) {
        loadInternal(url, download, false);
    }

    public synchronized void removeListener(DownloadListener listener) {
        this.listeners.remove(listener);
    }

    public final synchronized void notifySuccess(String url) {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 30) + url);
        // Null entries are skipped so one empty slot cannot stop the other listeners from being
        // told.
        for (DownloadListener listener : this.listeners) {
            if (listener != null) {
                listener.onSuccess(url);
            }
        }
    }

    public final synchronized void notifyFailure(String url) {
        Logger3.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 146));
        for (DownloadListener listener : this.listeners) {
            if (listener != null) {
                listener.onFailure(url);
            }
        }
    }

    public void loadInternal(String remoteUrl, boolean isFace, boolean needCheck) {
        if (TextUtils.isEmpty(remoteUrl)) return;
        // Duplicate guard: a second load of the same URL before its callback arrives returns here
        // without a new download.
        if (pendingUrls.contains(remoteUrl)) return;
        pendingUrls.add(remoteUrl);

        Logger3.logFormat(
                Base64DecryptUtils.decrypt(new byte[]{}, 66));

        // The store picks the destination file; load always passes needCheck as false.
        downloader.download(remoteUrl,
                cacheStore.getFilePath(remoteUrl), isFace, needCheck);
    }

    public final void startDownload(String url) {
        // Runs on the shared executor so the callback thread is not blocked; any Throwable is
        // caught and logged, never rethrown.
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService hash = new MsaDiskLruCacheProxyService(AppContext.getContext());
                    int result = hash.a(cacheStore.getCacheKey(url));
                    if (result == 0) {
                        Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 200));
                    } else {
                        Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 59) + result);
                    }
                } catch (Throwable t) {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 14) + t.getMessage());
                }
            }
        });
    }

}
