/*
 * Loads one banner ad for a slot, caches its image, shows it through a template or a plain
 * renderer, and then keeps re-requesting ads to refresh the banner while the host activity is
 * resumed. loadAd sends the request, and a successful list is handled on the HttpClient2 executor:
 * the first entry goes through checkDspWeight, its image is read from the cache or downloaded, and
 * bindAdInfo stores it in cachedInfo and notifies the load listener on the UI thread. show renders
 * cachedInfo, wraps the caller's listener in AdSource and registers activity lifecycle callbacks.
 * The first onAdShow seeds count and refreshInterval and posts RefreshTask; each refreshed ad goes
 * through applyInfo and, on render success, replaces cachedInfo. Pausing the activity stops the
 * loop, resuming restarts it, and destroying it tears the banner down, while the static xxxOf
 * accessors let the inner and anonymous classes reach the outer state.
 */
package AppConfig.ad.sdk.core.lib.banner.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import AppConfig.ad.sdk.core.lib.server.AdLoadCallback;
import AppConfig.ad.sdk.core.lib.server.cache.CacheFactory;
import AppConfig.ad.sdk.core.lib.server.cache.ResourceCache;
import AppConfig.ad.sdk.core.lib.server.loader.AdRequestManager;
import AppConfig.ad.sdk.core.lib.server.request.AdRequestParams;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.ad.sdk.core.lib.utils.HttpClient2;
import AppConfig.app.ads.sdk.common.core.Logger3;
import AppConfig.ad.sdk.core.lib.utils.MainThreadUtils;
import AppConfig.ad.sdk.core.lib.utils.NumberUtils;
import AppConfig.ad.sdk.core.lib.utils.TemplateUtils;
import AppConfig.ad.sdk.core.lib.utils.error.AdLoadError;

public class BannerAdImpl {

    /**
     * Handler from AppContext.getMainHandler; RefreshTask is posted to it and removed from it.
     */
    public Handler handler;
    /**
     * Used when the template type of cachedInfo is not a template ad.
     */
    public BannerRenderer bannerRenderer;
    /**
     * Used when TemplateUtils.isTemplateAd reports the template type of cachedInfo as a template
     * ad.
     */
    public TemplateBannerRenderer templateRenderer;
    public ViewGroup container;
    /**
     * The ad currently loaded or shown. bindAdInfo sets it after the first load, and
     * onRenderSuccess replaces it with a refreshed ad. show, applyInfo and isVisibleEnough
     * dereference it, so show must follow a successful load.
     */
    public BaseAdInfo cachedInfo;
    /**
     * The latest refreshed ad passed to a renderer's updateAd; promoted to cachedInfo once
     * rendering succeeds.
     */
    public BaseAdInfo attached;
    public Activity activity;
    public AdSource interactionListener;
    public String slotId;
    /**
     * Refresh requests still allowed; seeded from getCirculationMaxTime on the first show and
     * lowered by one for each request RefreshTask actually makes.
     */
    public int count;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Cleared by AdTracker once its download has finished, either way.
     */
    public AdTracker tracker;
    public BannerAd.BannerLoadListener loadListener;
    public ResourceCache resourceCache;
    /**
     * Delay passed to postDelayed, in milliseconds, between refresh runs; zero or less stops the
     * loop.
     */
    public long refreshInterval;
    /**
     * True while the tracked activity is resumed; RefreshTask posts itself again only while this
     * holds.
     */
    public boolean active = true;
    /**
     * Set before the application null check, so callbacks are registered at most once per
     * instance, even when that first attempt found no application.
     */
    public boolean lifecycleRegistered = false;
    /**
     * Lets the first onAdShow seed count from cachedInfo while later shows only update the
     * interval.
     */
    public boolean firstShow = true;
    public AdEventTracker<BaseAdInfo> eventTracker;
    /**
     * One shared instance, so removeCallbacks can cancel every pending post of it.
     */
    public RefreshTask refreshTask;

    /**
     * The event tracker is built first because both renderers take it.
     */
    public BannerAdImpl() {
        Context context = AppContext.getContext();
        eventTracker = new AdEventTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 164));
        bannerRenderer = new BannerRenderer(context, eventTracker);
        templateRenderer = new TemplateBannerRenderer(context, eventTracker);
        resourceCache = CacheFactory.getResourceCache();
        handler = AppContext.getMainHandler();
        refreshTask = new RefreshTask();
    }

    /**
     * Asks for exactly one ad for the slot. Success goes to onAdListLoaded; failure calls
     * onLoadFailed directly on whatever thread runs the callback.
     */
    public void loadAd(String slotId, BannerAd.BannerLoadListener loadListener) {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 209));
        this.loadListener = loadListener;
        this.slotId = slotId;
        AdRequestParams pullParam = new AdRequestParams();
        pullParam.adCount = 1;
        pullParam.slotId = this.slotId;
        pullParam.extra = String.valueOf(0);
        pullParam.callback = new AdLoadCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> adInfos) {
                loadFromListOf(BannerAdImpl.this, adInfos);
            }

            @Override
            public void onFailure(AdLoadError failure) {
                notifyFailureOf(BannerAdImpl.this, failure);
            }
        };
        AdRequestManager.getInstance().request(pullParam);
    }

    /**
     * Moves handling onto HttpClient2.executor. Only index 0 is used, so a list of three ads shows
     * the first. A null or empty list, or a null first entry, is reported as ERROR_2001 through
     * dispatchFailure.
     */
    public final void onAdListLoaded(final List<BaseAdInfo> adInfos) {
        HttpClient2.executor.submit(new Runnable() {
            @Override
            public void run() {
                Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 3));
                if (adInfos != null && adInfos.size() > 0) {
                    BaseAdInfo adInfo = adInfos.get(0);
                    if (adInfo == null) {
                        reportFailureOf(BannerAdImpl.this, new AdLoadError(MimoAdError.ERROR_2001));
                        return;
                    }
                    // Runs before the image step, and any reflection failure inside it is caught,
                    // so loading always goes on to cacheImage.
                    applyDspWeightOf(BannerAdImpl.this, adInfo);
                    cacheImageOf(BannerAdImpl.this, adInfo);
                    return;
                }
                reportFailureOf(BannerAdImpl.this, new AdLoadError(MimoAdError.ERROR_2001));
            }
        });
    }

    /**
     * Image step for a refreshed ad. A non-empty cached path applies the ad at once; otherwise a
     * callback is registered before the download starts, so a download that finishes quickly is
     * not missed.
     */
    public final void loadAdImage(final BaseAdInfo adInfo) {
        final String imageUrl = adInfo.getAssetImageUrl();
        String localPath = resourceCache.getCachedPath(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            // 直接展示广告
            Object[] args = {Base64DecryptUtils.decrypt(new byte[]{}, 100), imageUrl};
            Logger3.dFormat(HexDecryptUtils.decrypt(new byte[]{}, 61), args);
            adInfo.setImgLocalPath(localPath);
            applyInfo(adInfo);
        } else {
            // 下载广告图素材并等待展示
            Object[] args = {HexDecryptUtils.decrypt(new byte[]{}, 84), imageUrl};
            Logger3.dFormat(Base64DecryptUtils.decrypt(new byte[]{}, 217), args);
            resourceCache.addCallback(new ResourceCache.Callback() {

                @Override
                public void onDownloadFailed(String imgUrl) {
                    Object[] args = {};
                    Logger3.dFormat(Base64DecryptUtils.decrypt(new byte[]{}, 237), args);
                    // The cache's callbacks receive every download, so the URL check keeps
                    // unrelated downloads from removing or triggering this one.
                    if (TextUtils.equals(imageUrl, imgUrl)) {
                        resourceCacheOf(BannerAdImpl.this).removeCallback(this);
                    }
                }

                @Override
                public void onDownloadSuccess(String imgUrl) {
                    if (TextUtils.equals(imageUrl, imgUrl)) {
                        // The local path is read again from the cache now that the file exists,
                        // then the ad is applied through applyInfo.
                        adInfo.setImgLocalPath(resourceCacheOf(BannerAdImpl.this)
                                .getCachedPath(imgUrl, adInfo.isUseMsaDiskLruCache()));
                        showInfoOf(BannerAdImpl.this, adInfo);
                        resourceCacheOf(BannerAdImpl.this).removeCallback(this);
                    }
                }
            });
            resourceCache.download(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Image step for the first load. A cached path binds the ad at once; otherwise AdTracker waits
     * for the download and reports ERROR_3000 if it fails.
     */
    public final void cacheImage(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        String localPath = resourceCache.getCachedPath(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            // 直接展示广告
            Object[] args = {};
            Logger3.dFormat(HexDecryptUtils.decrypt(new byte[]{}, 170), args);
            adInfo.setImgLocalPath(localPath);
            bindAdInfo(adInfo);
        } else {
            // 下载广告图素材并等待展示
            Object[] args = {};
            Logger3.dFormat(Base64DecryptUtils.decrypt(new byte[]{}, 198), args);
            AdTracker adTracker = new AdTracker(adInfo);
            resourceCache.addCallback(adTracker);
            resourceCache.download(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    public final void bindAdInfo(BaseAdInfo adInfo) {
        // Stored before the UI post, so a show called from onBannerAdLoadSuccess finds cachedInfo
        // set.
        cachedInfo = adInfo;
        MainThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadListenerOf(BannerAdImpl.this).onBannerAdLoadSuccess();
            }
        });
    }

    /**
     * Reached directly from the loadAd failure callback, or on the UI thread through
     * dispatchFailure. A null listener only gets the log entry.
     */
    public final void onLoadFailed(AdLoadError failure) {
        String errorMsg = HexDecryptUtils.decrypt(new byte[]{}, 41) + failure.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 22) + failure.getErrorMessage();
        Logger3.e(Base64DecryptUtils.decrypt(new byte[]{}, 219), errorMsg);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(failure.getErrorCode(), failure.getErrorMessage());
        }
    }

    /**
     * A null container is only logged and is still passed to the renderer. The listener is wrapped
     * before rendering so AdSource receives the show and render events that drive refresh.
     */
    public void show(Activity activity, ViewGroup container, float splashClickEyeTimeLimit, BannerAd.BannerInteractionListener adInteractionListener) {
        if (container == null) {
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 134));
        }
        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 51));
        this.activity = activity;
        this.container = container;
        interactionListener = new AdSource(adInteractionListener);

        // The renderer is chosen from cachedInfo's template type; a refreshed ad is later applied
        // to the renderer chosen here.
        if (TemplateUtils.isTemplateAd(cachedInfo.getTemplateType())) {
            templateRenderer.show(activity, cachedInfo, this.container, splashClickEyeTimeLimit, interactionListener);
        } else {
            bannerRenderer.show(activity, cachedInfo, this.container, splashClickEyeTimeLimit, interactionListener);
        }
        // Runs after this.activity is set, because registration reads the activity's class name.
        registerLifecycle();
    }

    /**
     * Callbacks match activities by canonical class name, so any instance of the same activity
     * class pauses, resumes or destroys this banner.
     */
    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }

        lifecycleRegistered = true;
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.e(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 93));
            return;
        }

        final String canonicalName = activity.getClass().getCanonicalName();
        if (lifecycleCallbacks == null) {
            // Built only once; a later registration reuses the same callback object, so unregister
            // removes the one that was added.
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        String errorMsg = canonicalName + HexDecryptUtils.decrypt(new byte[]{}, 228);
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 126), errorMsg);
                        // Resuming sets active again and calls postRefresh, which still needs
                        // cachedInfo, a positive count and a positive interval before it posts.
                        setActiveOf(BannerAdImpl.this, true);
                        startRefreshOf(BannerAdImpl.this);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        String errorMsg = canonicalName + HexDecryptUtils.decrypt(new byte[]{}, 58);
                        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 84), errorMsg);
                        setActiveOf(BannerAdImpl.this, false);
                        // Pausing clears active and drops any pending RefreshTask, so no refresh
                        // request runs while the activity is in the background.
                        handlerOf(BannerAdImpl.this).removeCallbacks(refreshTaskOf(BannerAdImpl.this));
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(canonicalName, activity.getClass().getCanonicalName())) {
                        destroy();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Releases both renderers, unregisters lifecycle callbacks and cancels pending refreshes.
     * lifecycleRegistered stays true, so a later show on this instance does not register again.
     */
    public void destroy() {
        bannerRenderer.destroy();
        templateRenderer.destroy();
        unregisterLifecycle();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Nothing is unregistered when no callback object was ever built.
     */
    public void unregisterLifecycle() {
        Application application = AppContext.getApplication();
        if (application == null) {
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 124));
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Posts the failure to the UI thread so onAdLoadFailed runs there; used by the executor paths.
     */
    public final void dispatchFailure(final AdLoadError failure) {
        MainThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyFailureOf(BannerAdImpl.this, failure);
            }
        });
    }

    /**
     * Records the refreshed ad as attached and updates the renderer in place. The renderer is
     * chosen from the template type of cachedInfo, the ad on screen, not from the new ad.
     */
    public final void applyInfo(BaseAdInfo adInfo) {
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 21), Base64DecryptUtils.decrypt(new byte[]{}, 116));
        attached = adInfo;

        if (TemplateUtils.isTemplateAd(cachedInfo.getTemplateType())) {
            templateRenderer.updateAd(adInfo);
        } else {
            bannerRenderer.updateAd(adInfo);
        }
    }

    /**
     * Forwards each event to the caller's listener when it is non-null, and uses show and render
     * events to drive the refresh state.
     */
    public class AdSource implements BannerAd.BannerInteractionListener {

        public BannerAd.BannerInteractionListener delegate;

        public AdSource(BannerAd.BannerInteractionListener listener) {
            delegate = listener;
        }

        /**
         * The first show sets count and interval from cachedInfo, for example 3 and 30000 for up
         * to three refreshes 30 s apart. Later shows take only the interval from attached and
         * leave count unchanged. Each show then calls postRefresh.
         */
        @Override
        public void onAdShow() {
            Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 221));
            if (delegate != null) {
                delegate.onAdShow();
            }

            if (isFirstShowOf(BannerAdImpl.this)) {//控制多次show的刷新
                setFirstShowOf(BannerAdImpl.this, false);
                if (cachedInfoOf(BannerAdImpl.this) != null) {
                    setCountOf(BannerAdImpl.this, cachedInfoOf(BannerAdImpl.this).getCirculationMaxTime());
                    setRefreshIntervalOf(BannerAdImpl.this, cachedInfoOf(BannerAdImpl.this)
                            .getRefreshInterval());
                }
            } else {
                if (attachedOf(BannerAdImpl.this) != null) {
                    setRefreshIntervalOf(BannerAdImpl.this, attachedOf(BannerAdImpl.this)
                            .getRefreshInterval());
                }
            }
            startRefreshOf(BannerAdImpl.this);

        }

        @Override
        public void onAdClick() {
            Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 139), HexDecryptUtils.decrypt(new byte[]{}, 77));
            if (delegate != null) {
                delegate.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 242));
            if (delegate != null) {
                delegate.onAdDismiss();
            }
        }

        @Override
        public void onRenderFail(int code, String msg) {
            String errorMsg = HexDecryptUtils.decrypt(new byte[]{}, 237) + code + Base64DecryptUtils.decrypt(new byte[]{}, 90) + msg;
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 117), errorMsg);
            if (delegate != null) {
                delegate.onRenderFail(code, msg);
            }
        }

        /**
         * Promoting attached makes the refreshed ad the base for later renderer choice, visibility
         * checks and postRefresh; attached itself is not cleared.
         */
        @Override
        public void onRenderSuccess() {
            Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 125));
            if (attachedOf(BannerAdImpl.this) != null) {
                setCachedInfoOf(BannerAdImpl.this, attachedOf(BannerAdImpl.this));
            }
            if (delegate != null) {
                delegate.onRenderSuccess();
            }
        }
    }

    /**
     * RefreshTask：刷新任务
     */
    public class RefreshTask implements Runnable {
        public RefreshTask() {
        }

        @Override
        public void run() {
            try {
                // Removes every pending post of this task first, so at most the one repost below
                // stays queued.
                handlerOf(BannerAdImpl.this).removeCallbacks(this);
                if (countOf(BannerAdImpl.this) > 0 && refreshIntervalOf(BannerAdImpl.this) > 0L) {
                    // When the banner is not visible enough, no request is made and count is not
                    // lowered, but the task still reposts while active.
                    if (isVisibleEnoughOf(BannerAdImpl.this)) {
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 60));
                        requestAdOf(BannerAdImpl.this);
                        decrementCountOf(BannerAdImpl.this);
                    } else {
                        Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 138));
                    }
                    // An inactive activity ends the loop here; onActivityResumed starts it again.
                    if (isActiveOf(BannerAdImpl.this)) {
                        handlerOf(BannerAdImpl.this).postDelayed(refreshTaskOf(BannerAdImpl.this), refreshIntervalOf(BannerAdImpl.this));
                    }
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * 请求广告，刷新广告类型使用
     */
    public final void requestAd() {
        // Unlike loadAd, no extra value is set. Success goes to the executor and from there to
        // loadAdImage with the first ad; an empty list and a failure are only logged, so the
        // current banner and the refresh loop are untouched.
        Logger3.d(HexDecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 83));
        AdRequestParams pullParam = new AdRequestParams();
        pullParam.adCount = 1;
        pullParam.slotId = slotId;
        pullParam.callback = new AdLoadCallback() {
            @Override
            public void onSuccess(final List<BaseAdInfo> adInfos) {
                HttpClient2.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (adInfos == null || adInfos.size() == 0) {
                            Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 115));
                            return;
                        }
                        prepareImageOf(BannerAdImpl.this, adInfos
                                .get(0));
                    }
                });
            }

            @Override
            public void onFailure(AdLoadError failure) {
                Object[] args = {};
                Logger3.dFormat(HexDecryptUtils.decrypt(new byte[]{}, 105), args);
            }
        };
        AdRequestManager.getInstance()
                .request(pullParam);
    }

    /**
     * post重新加载任务
     */
    public final void postRefresh() {
        // Posting needs a loaded ad, a positive count and a positive interval; active is not
        // checked here.
        if (cachedInfo != null && count > 0 && refreshInterval > 0L) {
            handler.postDelayed(refreshTask, refreshInterval);
        }
    }

    /**
     * Checks the active renderer's ratio against the 0.2 threshold before a refresh.
     */
    public final boolean isVisibleEnough() {
        // The same template rule as show picks the renderer. The threshold is the float literal
        // 0.2f widened to double, which is why it prints with extra digits.
        return NumberUtils.exceeds(TemplateUtils.isTemplateAd(cachedInfo.getTemplateType())
                        ? templateRenderer.getVisibilityRatio() : bannerRenderer.getVisibilityRatio(),
                0.20000000298023224);
    }

    /**
     * Download callback for the first load's image; it handles only the URL of its own ad and
     * unregisters itself after success or failure.
     */
    public class AdTracker implements ResourceCache.Callback {

        public BaseAdInfo adInfo;

        public AdTracker(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onDownloadFailed(String imgUrl) {
            String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 93) + imgUrl;
            Logger3.e(HexDecryptUtils.decrypt(new byte[]{}, 87), errorMsg);

            // The failure is sent as ERROR_3000 through dispatchFailure, so onAdLoadFailed runs on
            // the UI thread.
            if (adInfo != null && TextUtils.equals(imgUrl, adInfo.getAssetImageUrl())) {
                reportFailureOf(BannerAdImpl.this, new AdLoadError(MimoAdError.ERROR_3000));
                resourceCacheOf(BannerAdImpl.this).removeCallback(this);
                setTrackerOf(BannerAdImpl.this, null);
            }
        }

        @Override
        public void onDownloadSuccess(String imgUrl) {
            Object[] args = {};
            Logger3.dFormat(HexDecryptUtils.decrypt(new byte[]{}, 107), args);
            if (adInfo != null && TextUtils.equals(imgUrl, adInfo.getAssetImageUrl())) {
                // The path is read from the cache after the download, then bindAdInfo stores the
                // ad and reports load success.
                adInfo.setImgLocalPath(resourceCacheOf(BannerAdImpl.this).getCachedPath(imgUrl, adInfo.isUseMsaDiskLruCache()));
                bindAdInfoOf(BannerAdImpl.this, adInfo);
                resourceCacheOf(BannerAdImpl.this).removeCallback(this);
                setTrackerOf(BannerAdImpl.this, null);
            }
        }
    }

    /**
     * A null DSP weight skips this step. Otherwise, only when the listener's class name contains a
     * given string, a public method taking a JSONArray is found by reflection on a class loaded by
     * name and invoked on the listener with the weight.
     */
    public final void checkDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger3.d(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 8));
            return;
        }
        try {
            if (loadListener.getClass().toString()
                    .contains(Base64DecryptUtils.decrypt(new byte[]{}, 230))) {
                Class<?> aClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 31));
                Method method = aClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 212), JSONArray.class);
                method.setAccessible(true);
                method.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            // Reflection failures are logged and not rethrown.
            Logger3.logError(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 102), e);
        }
    }

    /**
     * Static accessors used by the inner and anonymous classes; each setter returns the value it
     * assigned.
     */
    public static BannerAd.BannerLoadListener loadListenerOf(BannerAdImpl bannerAd) {
        return bannerAd.loadListener;
    }
    public static void startRefreshOf(BannerAdImpl bannerAd) {
        bannerAd.postRefresh();
    }
    public static long setRefreshIntervalOf(BannerAdImpl bannerAd, long v) {
        return bannerAd.refreshInterval = v;
    }
    public static AdTracker setTrackerOf(BannerAdImpl bannerAd, AdTracker adTracker) {
        return bannerAd.tracker = adTracker;
    }
    public static int setCountOf(BannerAdImpl bannerAd, int v) {
        return bannerAd.count = v;
    }

    public static BaseAdInfo setCachedInfoOf(BannerAdImpl bannerAd, BaseAdInfo adInfo) {
        return bannerAd.cachedInfo = adInfo;
    }
    public static Handler handlerOf(BannerAdImpl bannerAd) {
        return bannerAd.handler;
    }
    public static BaseAdInfo attachedOf(BannerAdImpl bannerAd) {
        return bannerAd.attached;
    }
    public static BaseAdInfo cachedInfoOf(BannerAdImpl bannerAd) {
        return bannerAd.cachedInfo;
    }
    public static void notifyFailureOf(BannerAdImpl bannerAd, AdLoadError failure) {
        bannerAd.onLoadFailed(failure);
    }

    /**
     * Post-decrement: returns count as it was before being lowered by one.
     */
    public static int decrementCountOf(BannerAdImpl bannerAd) {
        return bannerAd.count--;
    }
    public static ResourceCache resourceCacheOf(BannerAdImpl bannerAd) {
        return bannerAd.resourceCache;
    }

    public static void reportFailureOf(BannerAdImpl bannerAd, AdLoadError failure) {
        bannerAd.dispatchFailure(failure);
    }

    public static long refreshIntervalOf(BannerAdImpl bannerAd) {
        return bannerAd.refreshInterval;
    }

    public static void requestAdOf(BannerAdImpl bannerAd) {
        bannerAd.requestAd();
    }
    public static boolean isFirstShowOf(BannerAdImpl bannerAd) {
        return bannerAd.firstShow;
    }
    public static boolean setActiveOf(BannerAdImpl bannerAd, boolean b) {
        return bannerAd.active = b;
    }
    public static boolean isVisibleEnoughOf(BannerAdImpl bannerAd) {
        return bannerAd.isVisibleEnough();
    }
    public static void showInfoOf(BannerAdImpl bannerAd, BaseAdInfo adInfo) {
        bannerAd.applyInfo(adInfo);
    }
    public static void loadFromListOf(BannerAdImpl bannerAd, List list) {
        bannerAd.onAdListLoaded(list);
    }
    public static void cacheImageOf(BannerAdImpl bannerAd, BaseAdInfo adInfo) {
        bannerAd.cacheImage(adInfo);
    }
    public static boolean isActiveOf(BannerAdImpl bannerAd) {
        return bannerAd.active;
    }
    public static void prepareImageOf(BannerAdImpl bannerAd, BaseAdInfo adInfo) {
        bannerAd.loadAdImage(adInfo);
    }
    public static void applyDspWeightOf(BannerAdImpl bannerAd, BaseAdInfo adInfo) {
        bannerAd.checkDspWeight(adInfo);
    }
    public static int countOf(BannerAdImpl bannerAd) {
        return bannerAd.count;
    }
    public static boolean setFirstShowOf(BannerAdImpl bannerAd, boolean b) {
        return bannerAd.firstShow = b;
    }
    public static RefreshTask refreshTaskOf(BannerAdImpl bannerAd) {
        return bannerAd.refreshTask;
    }
    public static void bindAdInfoOf(BannerAdImpl bannerAd, BaseAdInfo adInfo) {
        bannerAd.bindAdInfo(adInfo);
    }
}
