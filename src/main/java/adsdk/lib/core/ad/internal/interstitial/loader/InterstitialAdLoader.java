/*
 * Loads one interstitial ad. It requests a single ad, takes the first result, caches that ad's
 * image, video and icon files, and tells the caller's load listener once all three are ready.
 * loadAd resets state and sends the request. handleAdList runs on a thread pool and picks
 * cacheResources for full-screen video templates or doCacheResources otherwise. Each finds cached
 * paths or starts downloads through one ResourceCache, and CacheCallback marks assets ready as
 * downloads finish. tryComplete is the only place that builds the cover frame and posts load
 * success; show then hands the ad to one of two UI controllers.
 */
package adsdk.lib.core.ad.internal.interstitial.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.lib.core.ad.internal.server.LoadListener;
import adsdk.lib.core.ad.internal.server.cache.Factory;
import adsdk.lib.core.ad.internal.server.cache.ResourceCache;
import adsdk.lib.core.ad.internal.server.manager.AdRequestImpl;
import adsdk.lib.core.ad.internal.server.request.AdRequest;
import adsdk.lib.core.ad.internal.utils.AdAgentBase;
import adsdk.lib.core.ad.internal.utils.AppListDispatcher;
import adsdk.lib.core.ad.internal.utils.InterstitialAdUtil;
import AppConfig.app.ads.sdk.common.core.Logger3;
import adsdk.lib.core.ad.internal.utils.NetUtil;
import adsdk.lib.core.ad.internal.utils.TaskExecutor;
import adsdk.lib.core.ad.internal.utils.error.ErrorInfo;
import adsdk.lib.core.ad.internal.utils.file.FileChecker;
import adsdk.lib.core.ad.internal.utils.report.Reporter;

public class InterstitialAdLoader {

    /**
     * Replaced on every loadAd call. Request-success, load-success and failure callbacks all go to
     * this listener.
     */
    public InterstitialAd.InterstitialAdLoadListener listener;
    /**
     * Set only by cacheResources. createCoverBitmap compares it against the two GH templates.
     */
    public InterstitialTemplateType templateType;

    /**
     * One readiness flag per asset. An asset the ad does not need is marked ready up front, so
     * tryComplete can simply require all three.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    /**
     * Cover frame from createCoverBitmap, possibly null; show passes it to the new controller
     * before displaying.
     */
    public Bitmap bitmap;
    public BaseAdInfo adInfo;
    /**
     * At most one listener is registered with resourceCache at a time. It is created lazily by
     * downloadResource and dropped on completion, on an error for this ad's URLs, or by the next
     * loadAd.
     */
    public CacheCallback callback;
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew uiControllerNew = new InterstitialUIControllerNew();
    public final ResourceCache resourceCache = Factory.create();

    /**
     * Only a full-screen video ad with a non-null activity and adInfo goes to uiControllerNew,
     * with the cover bitmap set first. Every other case, including a null activity or adInfo, goes
     * to uiController.
     */
    public void show(Activity activity, InterstitialAd.InterstitialAdInteractionListener l) {
        if (activity != null && adInfo != null && InterstitialAdUtil.isFullScreenVideoAd(
                adInfo.getTemplateType())) {
            uiControllerNew.a(bitmap);
            uiControllerNew.a(activity, adInfo, l);
        } else {
            uiController.a(activity, adInfo, l);
        }
    }

    /**
     * Only the first ad is used. A null or empty list, or a null first entry, fails the load with
     * ERROR_2001. Request success is signalled and DSP weights are handed over before caching
     * starts, so the listener sees request success before any load success.
     */
    public final void handleAdList(final List<BaseAdInfo> infos) {
        NetUtil.threadPool.submit(new Runnable() {
            @Override
            public void run() {
                if (infos != null && infos.size() > 0) {
                    BaseAdInfo info = infos.get(0);
                    if (info != null) {
                        notifyRequestSuccess();
                        callDsp(info);
                        if (InterstitialAdUtil.isFullScreenVideoAd(info.getTemplateType())) {
                            cacheResources(info);
                        } else {
                            doCacheResources(info);
                        }
                    } else {
                        reportError(new ErrorInfo(MimoAdError.ERROR_2001));
                    }
                } else {
                    reportError(new ErrorInfo(MimoAdError.ERROR_2001));
                }
            }
        });
    }

    // Finishes loading once image, video and icon are all cached.
    public final void tryComplete() {
        // The bitmap is built before success is posted, so a show call made from the success
        // callback finds the cover ready. Detaching the callback stops further cache events from
        // reaching this ad.
        if (imageReady && videoReady && iconReady) {
            bitmap = createCoverBitmap();
            notifyLoadSuccess();

            resourceCache.removeListener(callback);
            callback = null;
        }
    }

    /**
     * The callback binds to the current adInfo, so adInfo must be assigned before any download
     * starts; both caching methods do that first. Image, video and icon downloads all share this
     * one callback.
     */
    public final void downloadResource(String url, boolean useDiskLruCache) {
        if (callback == null) {
            callback = new CacheCallback(adInfo);
            resourceCache.addListener(callback);
        }

        resourceCache.download(url, useDiskLruCache);
    }

    /**
     * Failures are posted through TaskExecutor here, whereas a request error from loadAd's
     * listener calls handleRequestFailed directly.
     */
    public final void reportError(final ErrorInfo error) {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                handleRequestFailed(error);
            }
        });
    }

    /**
     * Clearing the flags and the old callback keeps download events from a previous ad from
     * marking assets of the new one ready.
     */
    public void loadAd(String codeId, InterstitialAd.InterstitialAdLoadListener l) {
        imageReady = false;
        videoReady = false;
        iconReady = false;
        if (callback != null) {
            resourceCache.removeListener(callback);
            callback = null;
        }

        listener = l;
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.upId = codeId;
        // The ad type sent is the string "0".
        request.adType = String.valueOf(0);
        request.listener = new LoadListener() {
            @Override
            public void onLoaded(List<BaseAdInfo> infos) {
                handleAdList(infos);
            }

            @Override
            public void onLoadError(ErrorInfo error) {
                handleRequestFailed(error);
            }
        };
        AdRequestImpl.getInstance().execute(request);
    }

    /**
     * Non-full-screen path. The image is always checked, while the video and icon are checked only
     * for video ads; a non-video ad marks both ready at once. Example: a video ad with its image
     * cached, its video not cached and an empty icon URL ends with image and icon ready and video
     * pending, so success waits for onCached on the video URL.
     */
    public final void doCacheResources(BaseAdInfo info) {
        adInfo = info;
        String url = info.getAssetImageUrl();

        // A non-empty path means the file is already cached; otherwise a download is started and
        // the flag stays false.
        String localPath = resourceCache.getCachedPath(url, info.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 157), new Object[]{});

            info.setImgLocalPath(localPath);
            imageReady = true;
        } else {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 232), new Object[]{});

            downloadResource(url, info.isUseMsaDiskLruCache());
        }

        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            localPath = resourceCache.getCachedPath(videoUrl, info.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(localPath)) {
                Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 130), new Object[]{});

                info.setVideoLocalPath(localPath);
                videoReady = true;
            } else {
                Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 156), new Object[]{});

                downloadResource(videoUrl, info.isUseMsaDiskLruCache());
            }

            String iconUrl = info.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                localPath = resourceCache.getCachedPath(iconUrl, info.isUseMsaDiskLruCache());
                if (!TextUtils.isEmpty(localPath)) {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 142), new Object[]{});

                    info.setIconLocalPath(localPath);
                    iconReady = true;
                } else {
                    Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 240), new Object[]{});

                    downloadResource(iconUrl, info.isUseMsaDiskLruCache());
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
            videoReady = true;
        }
        // Covers the case where every asset was already cached and no cache callback will ever
        // fire.
        tryComplete();
    }

    /**
     * Posted through TaskExecutor. The report uses the ad's upId and is skipped when adInfo is
     * null.
     */
    public final void notifyLoadSuccess() {
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadSuccess();
                final BaseAdInfo baseAdInfo = adInfo;
                if (null != baseAdInfo) {
                    Reporter.report(baseAdInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 200), null,
                            System.currentTimeMillis(), null);
                }
            }
        });
    }

    /**
     * Runs directly on the pool thread, not posted, and does nothing without a listener.
     */
    public final void notifyRequestSuccess() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                HexDecryptUtils.decrypt(new byte[]{}, 110));
        if (listener != null) {
            listener.onAdRequestSuccess();
        }
    }


    /**
     * Forwards the error's code and message. With no listener set the failure is dropped.
     */
    public final void handleRequestFailed(ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onAdLoadFailed(errorInfo.getCode(), errorInfo.getMessage());
        }
    }

    public final void cacheResources(BaseAdInfo info) {
        adInfo = info;
        // Stored first because it decides whether the icon is fetched and how createCoverBitmap
        // picks a frame.
        templateType = InterstitialTemplateType.typeOf(info);
        String url = info.getAssetImageUrl();
        String localPath = resourceCache.getCachedPath(url, info.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 79), new Object[]{});

            info.setImgLocalPath(localPath);
            imageReady = true;
        } else {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 138), new Object[]{});

            downloadResource(url, info.isUseMsaDiskLruCache());
        }
        // The icon is needed only when the template says so. An empty icon URL also counts as
        // ready.
        if (templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = info.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                localPath = resourceCache.getCachedPath(iconUrl, info.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(localPath)) {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 33), new Object[]{});

                    downloadResource(iconUrl, info.isUseMsaDiskLruCache());
                } else {
                    Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 242), new Object[]{});

                    info.setIconLocalPath(localPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }
        // The order here (image, icon, video) differs from doCacheResources, but only the final
        // state of the three flags matters to tryComplete.
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            localPath = resourceCache.getCachedPath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 169), new Object[]{});

                downloadResource(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 59), new Object[]{});

                info.setVideoLocalPath(localPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        tryComplete();
    }

    // Hands the DSP weights to the load listener by reflection when its class name matches.
    public final void callDsp(BaseAdInfo baseAdInfo) {
        // Without weights, nothing is handed over and the listener's class is not inspected.
        if (baseAdInfo.getDspWeight() == null) {
            Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 95));
            return;
        }
        try {
            // Only listeners whose class string contains one of two markers get the weights; any
            // other listener is skipped.
            if (!listener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 112)) && !listener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 182))) {
                return;
            }
            Class<?> cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 75));
            // The method is looked up by name with a JSONArray parameter and invoked on the
            // listener. Any reflection failure is only logged, and loading continues in
            // handleAdList.
            Method method = cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 242), JSONArray.class);
            method.setAccessible(true);
            method.invoke(listener, baseAdInfo.getDspWeight());
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 20),
                    Base64DecryptUtils.decrypt(new byte[]{}, 176), e);
        }
    }

    public final Bitmap createCoverBitmap() {
        // Returns null unless the template is a GH one or the ad needs a video cover; a missing
        // local video file also yields null.
        if (templateType == InterstitialTemplateType.TEMPLATE_GH || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || AdAgentBase.isVideoCoverNeeded(adInfo)) {
            String videoLocalPath = adInfo.getVideoLocalPath();
            if (!FileChecker.exists(videoLocalPath)) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoLocalPath);
                if (templateType == InterstitialTemplateType.TEMPLATE_GH
                        || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                    // GH templates use the nearest sync frame at time zero, passed through
                    // AppListDispatcher.convertBitmap.
                    bitmap = AppListDispatcher.convertBitmap(retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));

                    Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 92),
                            HexDecryptUtils.decrypt(new byte[]{}, 151));
                } else {
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long timeStamp = 0;
                    try {
                        timeStamp = Long.parseLong(duration);
                    } catch (Exception ignore) {

                    }
                    // The duration metadata is in milliseconds, and multiplying by 1000 gives the
                    // microseconds getFrameAtTime takes. For example, "15000" becomes 15,000,000
                    // µs, which selects a frame near the end. An unparseable duration leaves 0,
                    // giving the first frame.
                    bitmap = retriever.getFrameAtTime(timeStamp * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                    Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65),
                            HexDecryptUtils.decrypt(new byte[]{}, 15));
                }
                retriever.release();
            } catch (Exception ignore) {

            }
            // Any exception while reading the video leaves whatever bitmap was assigned so far,
            // usually null.
            return bitmap;
        }
        return null;
    }

    public void destroy() {
        uiController.e();
    }

    /**
     * An inner class, so it writes the loader's flags and callback field directly. It keeps the ad
     * it was created for to match incoming keys.
     */
    public class CacheCallback implements ResourceCache.CacheListener {

        public BaseAdInfo info;

        public CacheCallback(BaseAdInfo info) {
            this.info = info;
        }

        @Override
        public void onError(String key) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 97) + key;
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 64), msg);

            // The cache is shared, so only errors for this ad's own image, video or icon URL fail
            // the load with ERROR_3000 and detach the callback. Other keys are just logged.
            if (info != null && (TextUtils.equals(key, info.getAssetImageUrl())
                    || TextUtils.equals(key, info.getVideoUrl()) || TextUtils.equals(key, info.getIconUrl()))) {
                reportError(new ErrorInfo(MimoAdError.ERROR_3000));

                resourceCache.removeListener(this);
                callback = null;
            }
        }

        @Override
        public void onCached(String key) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                    new Object[]{});

            // Matches the key against the ad's URLs, then marks that asset ready and stores its
            // cached path. The video and icon paths are written to the loader's adInfo.
            if (info != null) {
                if (TextUtils.equals(key, info.getAssetImageUrl())) {
                    imageReady = true;
                    info.setImgLocalPath(resourceCache
                            .getCachedPath(key, info.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(key, info.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(
                            resourceCache
                                    .getCachedPath(key, info.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(key, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(
                            resourceCache
                                    .getCachedPath(key, info.isUseMsaDiskLruCache()));
                }
            }
            // Runs for every cached key, including unrelated ones, and completes the load only
            // once the last needed asset is ready.
            tryComplete();
        }
    }

}
