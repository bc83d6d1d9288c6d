/*
 * Loads one reward video ad, makes sure its image, icon, video and any screenshots are on disk,
 * and only then tells the listener the ad is ready; later it launches the ad's activity on
 * request. load sends an AdRequest, and the loader's result reaches handleAdList, which continues
 * on HttpClient2.executor with the first ad and hands it to prepareAssets. prepareAssets sets four
 * readiness flags from cached paths or starts downloads, whose results come back through the inner
 * BaseActivity cache listener; checkAllReady reports success once all four flags are true. Success
 * and download failures are posted to the UI thread through UiThreadRunner, while loader failures
 * reach reportFailure on the loader's calling thread.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.sdk.AdAgentBase;
import AppConfig.ad.sdk.core.lib.utils.HttpClient2;
import AppConfig.app.ads.sdk.common.core.Logger3;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.sdk.UiThreadRunner;
import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.file.FileUtils;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.util.DownloadCallback;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.AdRequestListener;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.cache.CacheManager;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.cache.ResourceCache;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.loader.AdLoader;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.server.request.AdRequest;

public class TaskExecutor {

    /**
     * Receives request-success, load-success and load-failure callbacks; load sets it, and it is
     * then read from the executor thread, from download callbacks and from the UI thread.
     */
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    /**
     * Built by startActivity and started by show, so it holds the intent for the most recently
     * shown ad.
     */
    public Intent launchIntent;

    /**
     * Each flag turns true when its asset is on disk or not needed; checkAllReady reports success
     * only when all four are true, and load resets them to false.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    public boolean screenshotsReady = false;

    // screenshot url -> download finished (successfully or not)
    public final Map<String, Boolean> screenshotState = new HashMap<>();
    // screenshot url -> download succeeded
    public final Map<String, Boolean> screenshotPending = new HashMap<>();
    /**
     * Maps each screenshot URL to its local path, for both cached and newly downloaded files; the
     * whole map is handed to adInfo as the screenshot paths.
     */
    public final Map<String, String> screenshotPaths = new HashMap<>();

    /**
     * Derived from the ad in handleAdList before prepareAssets runs, because prepareAssets reads
     * it to decide whether the icon and the screenshots are needed.
     */
    public RewardTemplateType templateType;
    /**
     * Stays null until prepareAssets stores the ad, which is why show, destroy and the download
     * callbacks check it first.
     */
    public BaseAdInfo adInfo;

    /**
     * The single cache listener shared by all downloads of one load; startDownload creates it
     * lazily, and it is unregistered and cleared on completion or on a reported failure.
     */
    public BaseActivity assetCallback;

    /**
     * Used both to look up an asset's local path and to start its download, with the ad's
     * disk-cache choice passed to each call.
     */
    public ResourceCache assetCache = CacheManager.getResourceCache();

    /**
     * Matches a finished URL against the ad's image, icon and video URLs in that order, then
     * against the tracked screenshots, and updates only the first match.
     */
    public class BaseActivity
            implements ResourceCache.CacheListener {
        /**
         * A failed screenshot still counts as finished. Once every tracked screenshot has
         * finished, screenshotsReady becomes true if at least one succeeded. Example: with two
         * screenshots, one failing and one succeeding gives readiness with one path, while two
         * failures leave the flag false.
         */
        @Override
        public void onDownloadFailed(String url) {
            String str = HexDecryptUtils.decrypt(new byte[]{}, 236) + url;
            Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 147), str);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = false;
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (screenshotState.containsKey(url)) {
                    screenshotState.put(url, true);
                    screenshotPending.put(url, false);
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = anyPendingScreenshot();
                    }
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(screenshotPaths);
                        checkAllReady();
                    }
                }
            }
            // Loading fails with ERROR_3000 when the image, video or icon fails, or when all
            // screenshots have finished and none succeeded; the listener is then removed so later
            // callbacks for this ad are ignored.
            if ((adInfo != null
                    && (TextUtils.equals(url, adInfo.getAssetImageUrl())
                    || TextUtils.equals(url, adInfo.getVideoUrl())
                    || TextUtils.equals(url, adInfo.getIconUrl())
                    || (allScreenshotsLoaded() && !screenshotsReady)))
            ) {
                postFailure(new AdLoadError(MimoAdError.ERROR_3000));
                assetCache.removeListener(BaseActivity.this);
                assetCallback = null;
            }
        }

        /**
         * Stores the asset's cached local path on adInfo. screenshotsReady turns true only after
         * every tracked screenshot has finished. checkAllReady runs on every callback, including
         * callbacks for URLs this ad does not use.
         */
        @Override
        public void onDownloadSuccess(String url) {
            Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 172));
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(assetCache.getAssetPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(assetCache.getAssetPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(assetCache.getAssetPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (screenshotState.containsKey(url)) {
                    screenshotState.put(url, true);
                    screenshotPending.put(url, true);
                    screenshotPaths.put(url, assetCache.getAssetPath(url, adInfo.isUseMsaDiskLruCache()));
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(screenshotPaths);
                    }
                }
            }
            checkAllReady();
        }
    }

    /**
     * Returns false while any tracked screenshot is still marked unfinished; an empty map or null
     * values count as finished.
     */
    public final boolean allScreenshotsLoaded() {
        if (screenshotState.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : screenshotState.entrySet()) {
            Boolean state = entry.getValue();
            if (state != null && !state) return false;
        }
        return true;
    }

    /**
     * Returns true if at least one tracked screenshot downloaded successfully, or if none are
     * tracked; it returns false only when every tracked download failed.
     */
    public final boolean anyPendingScreenshot() {
        if (screenshotPending.isEmpty()) return true;
        for (Map.Entry<String, Boolean> entry : screenshotPending.entrySet()) {
            Boolean pending = entry.getValue();
            if (pending != null && pending) return true;
        }
        return false;
    }

    /**
     * Stores the video's last frame with RewardAdManager before posting success. It then
     * unregisters the cache listener so later downloads cannot report this ad again. For an ad
     * without a local video file, getVideoFrame returns null.
     */
    public final void checkAllReady() {
        if (imageReady && videoReady && iconReady && screenshotsReady) {
            RewardAdManager.getInstance().cacheLastFrame(adInfo.getId(), getVideoFrame());
            postReadyInternal();
            if (assetCallback != null) {
                assetCache.removeListener(assetCallback);
                assetCallback = null;
            }
        }
    }

    /**
     * Only the four flags are reset here; the screenshot maps are cleared in prepareAssets, and
     * only for screenshot templates.
     */
    public void load(String adId, RewardVideoAd.RewardVideoLoadListener listener) {
        loadListener = listener;

        imageReady = videoReady = iconReady = screenshotsReady = false;

        AdRequest adViewHolder = new AdRequest();
        adViewHolder.type = 1;
        adViewHolder.adId = adId;
        adViewHolder.adType = String.valueOf(0);
        adViewHolder.adListener = new AdRequestListener() {
            @Override
            public void onAdLoaded(List<BaseAdInfo> adList) {
                handleAdList(adList);
            }

            @Override
            public void onAdFailed(AdLoadError error) {
                reportFailure(error);
            }
        };
        // The result arrives through the listener above; onAdFailed calls reportFailure directly
        // rather than posting it.
        AdLoader.getInstance().loadAds(adViewHolder);
    }

    /**
     * The work moves to HttpClient2.executor, so cache lookups and onAdRequestSuccess run off the
     * loader's thread. Only the first ad in the list is used, and an empty list, a null list or a
     * null first ad posts ERROR_2001.
     */
    public final void handleAdList(List<BaseAdInfo> adList) {
        HttpClient2.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (adList == null || adList.size() <= 0) {
                    postFailure(new AdLoadError(MimoAdError.ERROR_2001));
                    return;
                }

                BaseAdInfo adInfo = adList.get(0);
                if (adInfo == null) {
                    postFailure(new AdLoadError(MimoAdError.ERROR_2001));
                    return;
                }

                if (loadListener != null) {
                    Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 131), HexDecryptUtils.decrypt(new byte[]{}, 179));
                    loadListener.onAdRequestSuccess();
                }

                // templateType must be set before prepareAssets reads it; the ad is also stored by
                // its id in DownloadCallback.
                templateType = RewardTemplateType.typeOf(adInfo);
                DownloadCallback.store(adInfo.getId(), adInfo);
                applyDspWeight(adInfo);
                prepareAssets(adInfo);
            }
        });
    }

    /**
     * Does nothing when the ad carries no DSP weight. Otherwise it calls a JSONArray method on the
     * listener by reflection, and any exception is only logged so that asset preparation
     * continues.
     */
    public final void applyDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 230));
            return;
        }
        try {
            // the weights are passed by reflection, and only to a listener whose class matches
            if (!loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
                return;
            }
            Class<?> clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 11));
            Method method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 184), JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, adInfo.getDspWeight());

        } catch (Exception e) {
            Logger3.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 208), HexDecryptUtils.decrypt(new byte[]{}, 44), e);
        }
    }

    /**
     * For each asset, an empty URL or an unneeded asset counts as ready, a cached path is set on
     * adInfo and counts as ready, and a missing file starts a download whose callback decides the
     * flag. The final checkAllReady reports at once when everything was already cached.
     */
    public final void prepareAssets(BaseAdInfo adInfo) {
        this.adInfo = adInfo;

        String imageUrl = adInfo.getAssetImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            String localPath = assetCache.getAssetPath(imageUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 50));
                startDownload(imageUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 7));
                adInfo.setImgLocalPath(localPath);
                imageReady = true;
            }
        } else {
            imageReady = true;
        }

        // The icon is skipped only for new templates whose template type says it does not need the
        // app icon resource.
        boolean needDownloadIcon = true;

        if (AdAgentBase.isNewTemplate(adInfo.getTemplateType())
                && !templateType.isNeedDownloadAppIconResource()) {
            needDownloadIcon = false;
        }

        if (needDownloadIcon) {
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String localPath = assetCache.getAssetPath(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(localPath)) {
                    Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 130));
                    startDownload(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 35));
                    adInfo.setIconLocalPath(localPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        // only the screenshot templates need the app screenshots on disk
        if (AdAgentBase.isNewTemplate(adInfo.getTemplateType())
                && (templateType == RewardTemplateType.TEMPLATE_6 || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            screenshotState.clear();
            screenshotPending.clear();
            screenshotPaths.clear();
            List<String> urls = adInfo.getAppScreenshotUrls();
            // Cached screenshots go straight into screenshotPaths and are not tracked in the state
            // maps, so only missing ones are waited on; if all are cached, the empty maps make
            // allScreenshotsLoaded true.
            for (String url : urls) {
                if (TextUtils.isEmpty(url)) continue;
                String localPath = assetCache.getAssetPath(url, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(localPath)) {
                    screenshotPending.put(url, false);
                    screenshotState.put(url, false);
                    Logger3.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 159));
                    startDownload(url, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 182));
                    screenshotPaths.put(url, localPath);
                }
            }
            // When any screenshot download is pending, screenshotsReady is left false and set
            // later by the download callbacks.
            if (allScreenshotsLoaded()) {
                adInfo.setAppScreenshotsLocalPath(screenshotPaths);
                screenshotsReady = true;
            }
        } else {
            screenshotsReady = true;
        }

        // Only video ads need the video file; other ads count the video as ready.
        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String localPath = assetCache.getAssetPath(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localPath)) {
                Logger3.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 230));
                startDownload(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger3.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 160));
                adInfo.setVideoLocalPath(localPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }

        checkAllReady();
    }

    /**
     * Reads the duration in milliseconds and converts it to microseconds for getFrameAtTime,
     * asking for the nearest sync frame, which gives a frame near the end. Example: a duration of
     * "15000" becomes 15,000,000 µs. Returns null when there is no local video file or when
     * retrieval throws.
     */
    public final Bitmap getVideoFrame() {
        String videoPath = adInfo.getVideoLocalPath();
        if (!FileUtils.fileExists(videoPath)) return null;

        Bitmap frame = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = 0;
            try {
                duration = Long.parseLong(durationStr);
            } catch (Exception e) {
                // unknown duration: fall back to the first frame
            }
            long timeUs = duration * 1000;
            frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            Logger3.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 39));
            retriever.release();
        } catch (Exception e) {
            // the last frame is optional
        }

        return frame;
    }

    /**
     * Picks RewardVideoAdActivityNew for new templates and RewardVideoAdActivity otherwise, and
     * puts the ad id in as an extra; show starts the intent.
     */
    public final void startActivity(Activity activity) {
        launchIntent = AdAgentBase.isNewTemplate(adInfo.getTemplateType())
                ? new Intent(activity, RewardVideoAdActivityNew.class)
                : new Intent(activity, RewardVideoAdActivity.class);
        launchIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 231), adInfo.getId());
    }

    /**
     * Needs both a loaded ad and an activity. It attaches the activity to the ad, stores the ad
     * again by id, and registers the interaction listener under the ad id when it differs from the
     * stored one, all before starting the activity. Otherwise it logs which of the two was null,
     * and exceptions are logged rather than thrown.
     */
    public void show(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            if (adInfo != null && activity != null) {
                Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 174));
                adInfo.setLaunchActivity(activity);
                DownloadCallback.store(adInfo.getId(), adInfo);
                startActivity(activity);
                if (RewardAdManager.getInstance().getInteractionListener(adInfo.getId()) != listener) {
                    RewardAdManager.getInstance().setInteractionListener(adInfo.getId(), listener);
                }
                activity.startActivity(launchIntent);
                return;
            }
            Logger3.logError(HexDecryptUtils.decrypt(new byte[]{}, 48),
                    Base64DecryptUtils.decrypt(new byte[]{}, 165) + (adInfo == null)
                            + Base64DecryptUtils.decrypt(new byte[]{}, 212) + (activity == null));
        } catch (Exception e) {
            Logger3.logException(HexDecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 39), e);
        }
    }

    /**
     * The shared listener is registered before the first download starts, so that download's
     * callback is not missed; later downloads reuse the same listener.
     */
    public final void startDownload(String url, boolean useMsaDiskLruCache) {
        if (assetCallback == null) {
            assetCallback = new BaseActivity();
            assetCache.addListener(assetCallback);
        }
        assetCache.download(url, useMsaDiskLruCache);
    }

    /**
     * Logs the error code and message and forwards both to the listener on the calling thread.
     */
    public final void reportFailure(final AdLoadError error) {
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 86) + error.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 231) + error.getErrorMessage();
        Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 105), log);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * Runs reportFailure on the UI thread, so the executor and download threads never call the
     * listener directly.
     */
    public final void postFailure(final AdLoadError error) {
        UiThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                reportFailure(error);
            }
        });
    }

    /**
     * Runs notifyAdLoaded on the UI thread after checkAllReady has cached the frame.
     */
    public final void postReadyInternal() {
        UiThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                notifyAdLoaded();
            }
        });
    }

    /**
     * Without a listener, the success is only logged.
     */
    public final void notifyAdLoaded() {
        Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 207));
        if (null != loadListener) {
            loadListener.onAdLoadSuccess();
        }
    }

    /**
     * Removes the ad from RewardAdManager by its id; before prepareAssets has stored an ad,
     * nothing happens.
     */
    public void destroy() {
        if (adInfo != null) {
            RewardAdManager.getInstance().removeAd(adInfo.getId());
        }
    }
}
