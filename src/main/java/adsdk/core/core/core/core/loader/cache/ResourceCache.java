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
    public ResourceDownloader context;
    public BannerAdView tracker;
    public List<String> downloadReceiver;
    public CopyOnWriteArraySet<DownloadListener> listeners;

    public ResourceCache(BannerAdView tracker, ResourceDownloader downloader) {
        this.tracker = tracker;
        this.context = downloader;
        downloadReceiver = new ArrayList<>();
        listeners = new CopyOnWriteArraySet<>();
        context.setDownloadCallback(adInfo);
    }

    public interface DownloadListener {
        void onSuccess(String url);
        void onFailure(String url);
    }

    public DownloadCallback adInfo = new DownloadCallback() {
        @Override
        public void onDownloadComplete(String url, boolean retry) {
            if (retry) startDownload(url);
            downloadReceiver.remove(url);
            if (tracker.updateStatus(url, true)) {
                notifySuccess(url);
            } else {
                notifyFailure(url);
            }
        }

        @Override
        public void onDownloadFailed(String url, int errorCode) {
            downloadReceiver.remove(url);
            tracker.updateStatus(url, false);
            notifyFailure(url);
        }
    };

    // Returns the cached path; when allowed, first tries to restore the entry through the disk cache proxy.
    public String resolve(String url, boolean download) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = tracker.getCachedPath(url);
        if (path != null) {
            Logger3.log(
                    Base64DecryptUtils.decrypt(new byte[]{}, 231),
                    HexDecryptUtils.decrypt(new byte[]{}, 25));
            return path;
        } else if (download) {
            int result;
            try {
                MsaDiskLruCacheProxyService hash = new MsaDiskLruCacheProxyService(AppContext.getContext());
                result = hash.b(tracker.getCacheKey(url));
                if (result == 0) {
                    Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                            Base64DecryptUtils.decrypt(new byte[]{}, 175));
                    tracker.getFilePath(url);
                    tracker.updateStatus(url, true);
                } else {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 147),
                            HexDecryptUtils.decrypt(new byte[]{}, 71) + result);
                }


            } catch (Throwable t) {
                Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 71) + t.getMessage());
            }
        }
        return tracker.getCachedPath(url);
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
        if (downloadReceiver.contains(remoteUrl)) return;
        downloadReceiver.add(remoteUrl);

        Logger3.logFormat(
                Base64DecryptUtils.decrypt(new byte[]{}, 66));

        context.download(remoteUrl,
                tracker.getFilePath(remoteUrl), isFace, needCheck);
    }

    public final void startDownload(String url) {
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService hash = new MsaDiskLruCacheProxyService(AppContext.getContext());
                    int result = hash.a(tracker.getCacheKey(url));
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
