/*
 * Loads, caches, shows and tears down full-screen interstitial ads from the mediation SDK, keeping
 * at most one loaded ad per controller id in adCache. loadAd builds a config sized for the current
 * orientation and, on success, stores the ad under controller.getId() and notifies the controller.
 * showAd later takes that cached ad, attaches interaction callbacks and shows it after a 500 ms
 * delay, so a load must have succeeded first or showAd only reports and returns. The single
 * reloadPending flag, shared by all controllers, lets onAdClosed reload only after a real
 * impression. destroyAd and releaseAd drop the cache entry and destroy the ad object.
 */
package app.ad.template;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.ad.template.report2.template.AdReporter;
import app.ad.splash.AdController;
import app.core.ad.splash.AdManager;
import app.core.ad.splash.AdRequest;
import app.core.task.base.common.Singleton;
import app.ad.splash.splash.config.SplashConfig;
import app.ad.common.util.tools.ThreadHelper;
import app.core.task.common.singleton.Logger2;

/*小米全屏插屏广告的加载、展示与销毁*/
public class ActivityTracker {

    /** 已加载的广告缓存，按广告 id 存放 */
    public SparseArray<MMFullScreenInterstitialAd> adCache = new SparseArray<>();

    /**
     * One flag for the whole tracker rather than one per id, so overlapping shows for different
     * controllers read and write the same value.
     */
    public boolean reloadPending;  // 广告展示过后，关闭时需要重新加载

    /**
     * Starts an asynchronous load; the result arrives only through the listener below, and nothing
     * is cached if the load fails.
     */
    public void loadAd(final AdController controller) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 135) + controller.getId());

        Activity act = Singleton.getInstance().getActivity();
        // Without a current Activity no config can be built, so the failure is reported to the
        // controller and no SDK object is created.
        if (act == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 126));
            controller.report(Base64DecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 96), "", "");
            return;
        }
        MMAdConfig mMAdConfig = new MMAdConfig();

        /* 开启 Deeplink，并设置展示广告的 Activity */
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.setInsertActivity(act);
        // Any value other than 0 from the config maps to 1; for example, getOrientation()
        // returning 2 gives 1 and takes the vertical branch with a 1080 by 1920 image and view,
        // while 0 gives the horizontal branch with 1920 by 1080.
        int orientation = SplashConfig.getInstance().getOrientation() == 0 ? 0 : 1; //1 竖屏
        if(orientation != 1){ //横屏
            mMAdConfig.videoOrientation =  MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mMAdConfig.imageHeight = 1080;
            mMAdConfig.imageWidth = 1920;
            mMAdConfig.viewWidth = 1920;
            mMAdConfig.viewHeight = 1080;
        }else {
            mMAdConfig.videoOrientation =  MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mMAdConfig.imageHeight = 1920;
            mMAdConfig.imageWidth = 1080;
            mMAdConfig.viewWidth = 1080;
            mMAdConfig.viewHeight = 1920;
        }

        MMAdFullScreenInterstitial mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(Singleton.getInstance().getApplication(), controller.getPosId());
        // onCreate is called on the new SDK object before load, so the object is initialised by
        // the time the load request is made.
        mFullScreenInterstitialAd.onCreate();
        mFullScreenInterstitialAd.load(mMAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 46)
                        + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 65) + error.toString() + HexDecryptUtils.decrypt(new byte[]{}, 185) + error.errorMessage);
                controller.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 42), "", error.errorCode + "",
                        HexDecryptUtils.decrypt(new byte[]{}, 33) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 83) + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 161) + controller.getId());
                // SparseArray.put replaces any ad already stored for this id, so a second
                // successful load for the same controller overwrites the first entry.
                adCache.put(controller.getId(), fullScreenInterstitialAd);
                controller.markLoaded();
                controller.notifyListeners();
            }
        });
    }

    /**
     * Expects loadAd to have cached an ad for controller.getId(); request supplies the Activity
     * that the ad is shown in.
     */
    public void showAd(final AdController controller, final AdRequest request) {

        String data = Base64DecryptUtils.decrypt(new byte[]{}, 4) + controller.getId();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 242), data);
        // Read before the Activity check, so it may be null here; the null case is handled by the
        // second guard.
        final MMFullScreenInterstitialAd adObject = adCache.get(controller.getId());

        if (request.getActivity() == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 4));
            controller.report(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 33), "", "");
            return;
        }

        if (adObject == null || request.getActivity() == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 151));
            controller.report(Base64DecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 149), "", "");
            return;
        }

        // 展示前清除标记，只有广告真正展示后才需要重新加载
        reloadPending = false;

        // The listener must be set before the delayed showAd call so that onAdShown and onAdClosed
        // are not missed.
        adObject.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdShown(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                String data = Base64DecryptUtils.decrypt(new byte[]{}, 159) + controller.getId();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 181), data);
                reloadPending = true;  // 广告已展示，关闭时需要重新加载
                controller.onShown();
                AdReporter.reportShown(controller);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 109));
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 67));
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 96));
                controller.onClick();  // 只处理点击事件，不调用 reload
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd fullScreenInterstitialAd, int errorCode, String errorMsg) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 63) + errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 69) + errorMsg);
                controller.report(HexDecryptUtils.decrypt(new byte[]{}, 241), "", errorCode + "", errorMsg);
                // The entry is removed before onDestroy, so a later showAd for this id reports a
                // missing ad instead of reusing a destroyed object.
                adCache.remove(controller.getId());
                fullScreenInterstitialAd.onDestroy();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 32));

                // True only if onAdShown ran after the reset in showAd; a close without an
                // impression skips the reload.
                if (reloadPending) {
                    controller.reload();  // 已展示过的广告关闭后重新加载
                }
                controller.dismiss();
                // Removing the entry after dismiss means the next showAd for this id needs a fresh
                // successful load.
                adCache.remove(controller.getId());
                fullScreenInterstitialAd.onDestroy();
            }
        });
        // 延迟 500ms 展示广告
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Activity is read again when the task runs, 500 ms after showAd returned, not
                // when showAd was called.
                adObject.showAd(request.getActivity());
            }
        }, 500L);
    }

    public boolean isAvailable(String... ids) {
        return true;
    }

    /**
     * Removes the cached ad for the controller's id and destroys it; any exception inside the
     * block is caught and dropped, so this method never throws.
     */
    public void destroyAd(final AdController controller) {
        try {
            int id = controller.getId();
            //取出缓存广告
            final MMFullScreenInterstitialAd adObject = adCache.get(id);
            //删除缓存
            adCache.remove(id);
            adObject.onDestroy();
        } catch (Exception e) {}
    }

    /**
     * Unlike destroyAd, this ignores a null controller, dismisses the controller first, checks the
     * ad for null before destroying it and also removes the request from AdManager.
     */
    public void releaseAd(AdController controller) {
        if (controller != null) {
            controller.dismiss();
            MMFullScreenInterstitialAd adObject = adCache.get(controller.getId());
            adCache.remove(controller.getId());
            if (adObject != null) adObject.onDestroy();
            // Keyed by the request id, not the ad id used for adCache.
            AdManager.getInstance().remove(controller.getRequestId());
        }
    }
}
