/*
 * Loads and shows a full-screen splash ad through MMAdSplash, hosting it in a FrameLayout attached
 * either through a caller's ActivityProvider or to a registered container. attach and bind store
 * the AdController and call loadAd, which finds an Activity, builds the config and container, then
 * loads with a listener. The listener forwards click, show, dismiss and error events to the stored
 * controller, or logs them against the placement id when none is set. Dismiss, skip, error and a
 * missing Activity all end in removeSplashView, which tears the splash down.
 */
package ad.template;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.base.ad.common.AdTracker;
import app.base.ad.common.ContainerRegistry;
import app.base.ad.report.ad.ShowReporter;
import app.base.common.ad.log.Logger;
import app.base.common.ad.view.ViewUtils;
import app.base.common.common.ad.ActivityTracker;
import app.base.common.common.layout.ViewProvider;

public class SplashAdManager {

    /**
     * Created lazily by getInstance, so every caller shares splashAd, placementId and
     * splashContainer, and each new load replaces the previous values.
     */
    public static SplashAdManager instance;

    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * When null, lifecycle events are recorded through the static AdController.logInfo with
     * placementId instead of being sent to a controller.
     */
    public AdController splashAd;
    public String placementId;
    public FrameLayout splashContainer;
    public View rootView;
    public String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 58);

    /**
     * Passes the provider on, so loadAd uses its Activity and binds the splash view through it.
     */
    public void attach(AdController ad, ActivityProvider container) {
        this.splashAd = ad;
        loadAd(ad.getPlacementId(), container);
    }

    public void detachAd(AdController ad) {
    }

    /**
     * Passes no provider, so loadAd falls back to the tracked current Activity and the registered
     * container.
     */
    public void bind(AdController ad) {
        splashAd = ad;
        loadAd(ad.getPlacementId(), null);
    }

    /**
     * With a controller, its ad id is recorded with AdTracker before it is destroyed; without one
     * a CLOSE event is logged. The container is removed in both cases.
     */
    public final void removeSplashView() {
        if (splashAd != null) {
            AdTracker.getInstance().track(splashAd.getAdId());
            splashAd.destroy();
        } else {
            AdController.logInfo(
                HexDecryptUtils.decrypt(new byte[]{}, 59),
                AdController.EventType.CLOSE, placementId);
        }
        ViewUtils.remove(splashContainer);
    }

    public final void loadAd(String placementId, ActivityProvider container) {
        final Activity activity = (container != null)
            ? container.getActivity()
            : ActivityTracker.getInstance().getCurrentActivity();
        // Without an Activity nothing can host the ad, so the error is reported and the splash
        // torn down. This happens before placementId is reassigned, so the log carries the
        // previous placement id.
        if (activity == null) {
            if (splashAd != null) {
                splashAd.logError(
                    Base64DecryptUtils.decrypt(new byte[]{}, 190),
                    HexDecryptUtils.decrypt(new byte[]{}, 121), "", "");
            } else {
                AdController.logInfo(
                    Base64DecryptUtils.decrypt(new byte[]{}, 46),
                    AdController.EventType.ERROR, this.placementId);
            }
            removeSplashView();
            return;
        }
        // Stored before loading so the listener callbacks and removeSplashView log against this
        // placement.
        this.placementId = placementId;
        Logger.logD(
            HexDecryptUtils.decrypt(new byte[]{}, 236), logPrefix
                + Base64DecryptUtils.decrypt(new byte[]{}, 35)
                + this.placementId);
        final MMAdSplash splash = new MMAdSplash(activity, this.placementId);
        MMAdConfig adConfig = new MMAdConfig();
        // Requests a 1920 by 1080 portrait image, allows deeplinks and sets the splash timeout to
        // 6000.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(activity);
        // A new container is made on every load, so removeSplashView only detaches the most recent
        // one.
        splashContainer = new FrameLayout(activity);
        try {
            if (container != null) {
                container.bindView(splashContainer,
                    HexDecryptUtils.decrypt(new byte[]{}, 220));
            } else {
                // Without a provider, the activity holder's root view is placed full-size inside
                // the splash container, which is then added full-size to the registered container.
                rootView = ViewProvider.getInstance().getRootView(
                    ActivityTracker.getInstance().getActivityHolder(), false);
                if (rootView != null) {
                    splashContainer.addView(rootView,
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }
                ContainerRegistry.getInstance().getContainer(
                    Base64DecryptUtils.decrypt(new byte[]{}, 9)).addView(splashContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Reached only if attaching succeeded; a Throwable is caught and printed, so loading
            // still goes ahead with a config that has no container.
            adConfig.setSplashContainer(splashContainer);
            adConfig.sloganColor = Color.WHITE;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Logger.logE(HexDecryptUtils.decrypt(new byte[]{}, 226), logPrefix
                + Base64DecryptUtils.decrypt(new byte[]{}, 210));
        splash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.logE(
                    Base64DecryptUtils.decrypt(new byte[]{}, 230), logPrefix
                        + HexDecryptUtils.decrypt(new byte[]{}, 50));
                if (splashAd != null) {
                    splashAd.notifyClicked();
                } else {
                    AdController.logInfo(
                        Base64DecryptUtils.decrypt(new byte[]{}, 218),
                        AdController.EventType.CLICK, placementId);
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.logE(
                    Base64DecryptUtils.decrypt(new byte[]{}, 188), logPrefix
                        + HexDecryptUtils.decrypt(new byte[]{}, 123));
                // Dismiss and skip are handled the same way: notify the controller, then tear
                // down.
                if (splashAd != null) {
                    splashAd.notifyDismissed();
                }
                removeSplashView();
            }

            @Override
            public void onAdSkip() {
                Logger.logE(
                    HexDecryptUtils.decrypt(new byte[]{}, 180), logPrefix
                        + Base64DecryptUtils.decrypt(new byte[]{}, 201));
                if (splashAd != null) {
                    splashAd.notifyDismissed();
                }
                removeSplashView();
            }

            @Override
            public void onAdShow() {
                Logger.logE(
                    HexDecryptUtils.decrypt(new byte[]{}, 128), logPrefix
                        + Base64DecryptUtils.decrypt(new byte[]{}, 223));
                // The show reporter is called even when no controller is set.
                ShowReporter.notifyShown(splashAd);

                if (splashAd != null) {
                    // A controller gets both show and attached notices; otherwise separate SHOW
                    // and EXPOSURE events are logged.
                    splashAd.notifyShow();
                    splashAd.notifyAttached();
                } else {
                    AdController.logInfo(
                        HexDecryptUtils.decrypt(new byte[]{}, 51),
                        AdController.EventType.SHOW, placementId);
                    AdController.logInfo(
                        Base64DecryptUtils.decrypt(new byte[]{}, 225),
                        AdController.EventType.EXPOSURE, placementId);
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // The log line joins the SDK error code, the external error code and the message.
                Logger.logE(
                    Base64DecryptUtils.decrypt(new byte[]{}, 153), logPrefix
                        + Base64DecryptUtils.decrypt(new byte[]{}, 12)
                        + mmAdError.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 164)
                        + mmAdError.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 54)
                        + mmAdError.errorMessage);

                if (splashAd != null) {
                    // The error code is turned into a string by appending an empty string, and the
                    // external code and message are joined into a single detail string.
                    splashAd.logError(
                        Base64DecryptUtils.decrypt(new byte[]{}, 29), "",
                        mmAdError.errorCode + "",
                        HexDecryptUtils.decrypt(new byte[]{}, 75)
                            + mmAdError.externalErrorCode
                            + Base64DecryptUtils.decrypt(new byte[]{}, 128)
                            + mmAdError.errorMessage);
                } else {
                    AdController.logInfo(
                        HexDecryptUtils.decrypt(new byte[]{}, 63),
                        AdController.EventType.ERROR, placementId);
                }
                // A failed load always tears down the splash and its controller.
                removeSplashView();
            }
        });
    }
}
