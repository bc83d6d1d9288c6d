/*
 * Loads and shows bottom-anchored banner ads through the MMAd mediation SDK and keeps per-tracker
 * state in three SparseArrays keyed by the tracker id. initialize must run before loadBanner,
 * because loadBanner sizes each banner from bannerLimit. loadBanner builds a container and a
 * banner, then starts loading it; a successful load hands the first ad to showBannerAd. Once an ad
 * is shown, pending trackers with the same id go through addPendingAd, which drops every stored
 * banner and layout. removePendingAd clears all three maps for one id.
 */
package app.ad.template;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ad.template.report2.template.AdReporter;
import app.sdk.lib.base.util.AdAgentBase;
import ad.template.AdLogger;
import app.ad.common.util.tools.ThreadHelper;
import app.util.IntPair;
import app.sdk.lib.base.view.BannerSizeUtil;
import app.ads.core.util.view.ViewUtils;
import app.core.task.base.common.Singleton;

public class TaskExecutor {
    /**
     * Banner objects by tracker id, stored by loadBanner right after load is started.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Width cap passed to BannerSizeUtil; initialize sets it to the smaller of the two values it
     * reads.
     */
    public int bannerLimit;

    public SparseArray<AdController> pendingAds = new SparseArray<>();
    /**
     * Delay handed to ThreadHelper.postDelayed in scheduleRetry; it starts at 0 and no code in
     * this class changes it.
     */
    public int retryDelay = 0;

    /**
     * Shows an already loaded ad and relays its show, dismiss, click and render-failure events to
     * the tracker.
     */
    public final void showBannerAd(final AdController tracker, MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {
            public void onAdShow() {
                tracker.onShow();
                AdReporter.reportShown(tracker);
                // Re-queue pending ads that share the shown tracker's id
                for (int i = 0; i < pendingAds.size(); i++) {
                    int key = pendingAds.keyAt(i);
                    AdController pending = pendingAds.get(key);
                    // pending.getId() is expected to be non-null, since a null entry would throw
                    // here.
                    if (pending.getId() == tracker.getId()) {
                        AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 218),
                                Base64DecryptUtils.decrypt(new byte[]{}, 17) + key);
                        addPendingAd(pending);
                    }
                }
                // Runs after the loop, so every entry is removed, including the ones just put back
                // by addPendingAd.
                pendingAds.clear();
                tracker.afterShow();
            }

            public void onAdDismissed() {
                AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                        Base64DecryptUtils.decrypt(new byte[]{}, 64));
                tracker.onDismiss();
            }

            public void onAdClicked() {
                AdLogger.info(Base64DecryptUtils.decrypt(new byte[]{}, 22),
                        HexDecryptUtils.decrypt(new byte[]{}, 3));
                tracker.onClick();
            }

            // A render failure reports the SDK error code and message, then dismisses the tracker
            // just as a normal close would.
            public void onAdRenderFail(int code, String msg) {
                AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 174),
                        HexDecryptUtils.decrypt(new byte[]{}, 178));
                tracker.report(HexDecryptUtils.decrypt(new byte[]{}, 146), "", "" + code, msg);
                tracker.onDismiss();
            }
        });
    }

    public boolean initialize(String... args) {
        IntPair pair = AdAgentBase.getIntPair(Singleton.getInstance().getApplication());
        bannerLimit = pair.getFirst();
        int limit2 = pair.getSecond();
        // Example: a pair of (400, 360) leaves bannerLimit at 360.
        if (bannerLimit > limit2) {
            bannerLimit = limit2;
        }
        return true;
    }

    /**
     * Without an activity, it reports the failure and returns before any container, banner or map
     * entry is created.
     */
    public void loadBanner(final AdController tracker, ActivityProvider provider) {
        final Activity activity = provider.getActivity();
        if (activity == null) {
            AdLogger.error(HexDecryptUtils.decrypt(new byte[]{}, 92),
                    Base64DecryptUtils.decrypt(new byte[]{}, 236));
            tracker.report(Base64DecryptUtils.decrypt(new byte[]{}, 124),
                    Base64DecryptUtils.decrypt(new byte[]{}, 192), "", "");
            return;
        }

        AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 82),
                Base64DecryptUtils.decrypt(new byte[]{}, 127));
        MMAdConfig cfg = new MMAdConfig();
        // The container fills the full width and sits at the bottom center. It is bound through
        // the provider before the SDK receives it.
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.setLayoutParams(lp);
        provider.bindView(container, Base64DecryptUtils.decrypt(new byte[]{}, 189));
        cfg.supportDeeplink = true;
        cfg.viewWidth = BannerSizeUtil.getBannerWidth(activity, bannerLimit);
        // Keeps a 360:54 aspect ratio with integer division. Example: a width of 1000 gives 54000
        // / 360 = 150.
        cfg.viewHeight = cfg.viewWidth * 54 / 360;
        cfg.imageWidth = 640;
        cfg.imageHeight = 100;
        cfg.setBannerContainer(container);
        cfg.setBannerActivity(activity);
        MMAdBanner bannerAd = new MMAdBanner(activity, tracker.getAdUnitId());
        bannerAd.onCreate();
        bannerAd.load(cfg, new MMAdBanner.BannerAdListener() {
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                tracker.onLoaded();
                // Only BANNER-type trackers are shown. Any other type gets a report, even though
                // the load succeeded.
                if (tracker.getType() == AdController.BANNER) {
                    // Only the first ad in a non-empty list is shown. A null or empty list is
                    // reported as a failure.
                    if (ads != null && ads.size() > 0) {
                        AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 116),
                                Base64DecryptUtils.decrypt(new byte[]{}, 214));
                        showBannerAd(tracker, ads.get(0));
                    } else {
                        AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 251),
                                HexDecryptUtils.decrypt(new byte[]{}, 4));
                        tracker.report(HexDecryptUtils.decrypt(new byte[]{}, 57),
                                Base64DecryptUtils.decrypt(new byte[]{}, 77), "", "");
                    }
                } else {
                    tracker.report(HexDecryptUtils.decrypt(new byte[]{}, 110),
                            Base64DecryptUtils.decrypt(new byte[]{}, 34), "", "");
                }
            }

            // The report combines the internal code, the external code and the message into one
            // detail string.
            public void onBannerAdLoadError(MMAdError error) {
                String msg = Base64DecryptUtils.decrypt(new byte[]{}, 19)
                        + error.errorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 253)
                        + error.externalErrorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 10)
                        + error.errorMessage;
                AdLogger.error(Base64DecryptUtils.decrypt(new byte[]{}, 65), msg);
                tracker.report(Base64DecryptUtils.decrypt(new byte[]{}, 46), "", "" + error.errorCode,
                        Base64DecryptUtils.decrypt(new byte[]{}, 60)
                        + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 124)
                        + error.errorMessage);
            }
        });
        // These entries are written whether or not the load has finished, so a failed load still
        // leaves them in place.
        banners.put(tracker.getId(), bannerAd);
        layouts.put(tracker.getId(), container);
    }

    public void reloadAd(AdController tracker) {
        tracker.retry();
    }

    /**
     * Removes every banner entry, along with the layout that has the same key. Layouts with no
     * matching banner key stay stored.
     */
    public void destroyAllBanners() {
        // Walk backwards so removals do not shift the entries still to visit
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);
            FrameLayout view = layouts.get(key);
            if (view != null) {
                ViewUtils.removeFromParent(view);
                layouts.remove(key);
            }
        }
    }

    /**
     * Retries by calling loadBanner again with the same tracker and provider after retryDelay.
     */
    public void scheduleRetry(final AdController tracker, final ActivityProvider provider) {
        AdLogger.info(HexDecryptUtils.decrypt(new byte[]{}, 134),
                Base64DecryptUtils.decrypt(new byte[]{}, 73));
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(tracker, provider);
            }
        }, retryDelay);
    }

    /**
     * A failure here, including a null tracker, is swallowed, so the call never throws.
     */
    public void removePendingAd(AdController tracker) {
        try {
            int id = tracker.getId();
            banners.remove(id);
            FrameLayout layout = layouts.get(id);
            if (layout != null) {
                ViewUtils.removeFromParent(layout);
                layouts.remove(id);
            }
            pendingAds.remove(id);
        } catch (Exception e) {
            // cleanup failures are ignored
        }
    }

    public void addPendingAd(AdController tracker) {
        // This runs before the null check, so even a null tracker clears all banners and layouts.
        destroyAllBanners();
        if (tracker == null) {
            return;
        }
        MMAdBanner banner = banners.get(tracker.getId());
        if (banner != null) {
            banners.remove(tracker.getId());
        }
        // Putting a tracker under an existing id replaces that entry. It never adds a second one.
        pendingAds.put(tracker.getId(), tracker);
        tracker.onDismiss();
    }
}
