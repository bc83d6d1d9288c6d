/*
 * Routes ad work for a mediation SDK to seven per-format handler objects, mostly choosing the
 * handler from the controller's ad type. Work that arrives before MediationSdkManager reports
 * initialized is held back: loadAd and reportEvent keep one controller and its dispatch string,
 * onPrepareAd queues controllers by position, and loadAds starts SDK init at most once per
 * instance. When init succeeds, its callback dispatches the kept controller and replays the queue
 * through onPrepareAd. onEvent, handleAd and onPrepareAd each map the same ten ad types to
 * different handler calls, while recordShow notifies all seven handlers.
 */
package app.ad.template;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.ads.data.AdContainer;
import app.ad.splash.AdController;
import ad.template.AdLogger;
import ad.template.MediationSdkManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Placeholder {

    /**
     * Filled lazily by getInstance; the constructor is public, so other instances with their own
     * handlers and queues can still exist.
     */
    public static Placeholder instance;

    /**
     * Set by loadAd or reportEvent while the SDK is not initialized, then dispatched by the init
     * callback; a second such call before init completes replaces the first.
     */
    public AdController adController;

    // The dispatch string of the kept controller, used when the SDK init callback dispatches it
    public String adControllerType;

    public BaseActivity baseActivity;

    public AdSource adSource;

    public FeedAdController feedAdController;

    public DownloadCallback adCloser;

    public RewardVideoController rewardVideoController;

    public FullScreenAdManager fullScreenAdManager;

    // Ads requested before the SDK finished initializing, keyed by position
    public Map<String, AdController> pendingAds = new HashMap<>();

    // Set once SDK initialization has been started
    public boolean sdkInitStarted;
    public BannerAdManager bannerAdManager;

    /**
     * Does nothing; no state depends on it.
     */
    public void onActivityCreated(Activity activity) {
    }

    /**
     * Creates every handler, stores it in its field and calls its init, so all seven handler
     * fields are non-null once construction ends, which the dispatch methods below rely on.
     */
    public Placeholder() {
        BannerAdManager bannerAdManager = new BannerAdManager();
        this.bannerAdManager = bannerAdManager;
        bannerAdManager.init();
        DownloadCallback downloadCallback = new DownloadCallback();
        this.adCloser = downloadCallback;
        downloadCallback.init();
        BaseActivity baseActivity = new BaseActivity();
        this.baseActivity = baseActivity;
        baseActivity.init();
        FeedAdController feedAdController = new FeedAdController();
        this.feedAdController = feedAdController;
        feedAdController.init();
        AdSource gAdInfo = new AdSource();
        this.adSource = gAdInfo;
        gAdInfo.init();
        RewardVideoController rewardVideoUtil = new RewardVideoController();
        this.rewardVideoController = rewardVideoUtil;
        rewardVideoUtil.init();
        FullScreenAdManager fullScreenVideoUtil = new FullScreenAdManager();
        this.fullScreenAdManager = fullScreenVideoUtil;
        fullScreenVideoUtil.init();
    }

    // Accessors used by the SDK init callback
    public static Map getPendingAds(Placeholder placeholder) {
        return placeholder.pendingAds;
    }

    /**
     * Static forwarder to dispatchAd, used by the init callback.
     */
    public static void dispatch(Placeholder placeholder, AdController adController, String str) {
        placeholder.dispatchAd(adController, str);
    }

    /**
     * Lazy creation without locking; the first call builds the instance and its handlers.
     */
    public static Placeholder getInstance() {
        if (instance == null) {
            instance = new Placeholder();
        }
        return instance;
    }

    public static AdController getAdController(Placeholder placeholder) {
        return placeholder.adController;
    }

    /**
     * Sends a controller to a handler's first-stage call (prepare, load, request) based on its ad
     * type; unknown types are logged and ignored.
     */
    public void onEvent(final AdController adController) {
        final String adType = adController.getAdType();
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 58), HexDecryptUtils.decrypt(new byte[]{}, 96) + adType);
        // 65535 is the no-match marker; it reaches the default branch and nothing is called.
        char c = 65535;
        // The hash code only narrows the candidate, and equals against the decoded string confirms
        // it, so a type whose hash collides but whose text differs still leaves c at 65535.
        switch (adType.hashCode()) {
            case -2143881299:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
                    c = 0;
                    break;
                }
                break;
            case -1733298371:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                    c = 1;
                    break;
                }
                break;
            case -1643404568:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
                    c = 2;
                    break;
                }
                break;
            case -1396342996:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 158))) {
                    c = 3;
                    break;
                }
                break;
            case -985760068:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) {
                    c = 4;
                    break;
                }
                break;
            case -895866265:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
                    c = 5;
                    break;
                }
                break;
            case 108417:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                    c = 6;
                    break;
                }
                break;
            case 112202875:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    c = 7;
                    break;
                }
                break;
            case 115328330:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 141))) {
                    // '\b' and '\t' are the codes 8 and 9, continuing the 0 to 7 sequence above.
                    c = '\b';
                    break;
                }
                break;
            case 433879839:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                    c = '\t';
                    break;
                }
                break;
        }
        // Codes 0, 1, 2 and 6 share the feed handler and 4 and 9 share the full-screen handler;
        // for example a type hashing to 108417 that matches its decoded string gets c = 6 and goes
        // to onPrepare.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 6:
                this.feedAdController.onPrepare(adController);
                return;
            case 3:
                this.bannerAdManager.onBannerLoad(adController);
                return;
            case 4:
            case 9:
                this.fullScreenAdManager.requestFullScreen(adController);
                return;
            case 5:
                this.adSource.onAdLoad(adController);
                return;
            case 7:
                this.rewardVideoController.loadReward(adController);
                return;
            case '\b':
                this.baseActivity.handleShow(adController);
                return;
            default:
                return;
        }
    }

    /**
     * Starts SDK initialization with appKey only when the SDK is not yet initialized and no start
     * has been made; the second argument is not read here.
     */
    public void loadAds(String appKey, final String str2) {
        // sdkInitStarted is never reset in this code, so if the first init never calls onSuccess,
        // later calls do not retry.
        if (!MediationSdkManager.getInstance().isInitialized() && !this.sdkInitStarted) {
            this.sdkInitStarted = true;
            // Only onSuccess is handled; nothing here reacts to a failed init, so held work stays
            // queued.
            MediationSdkManager.getInstance().initSdk(appKey, new MediationSdkManager.SdkCallback() {
                @Override
                public void onSuccess() {
                    AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 138) + getPendingAds(Placeholder.this).size());
                    // The kept controller goes first, before any queued controllers, using the
                    // dispatch string saved alongside it.
                    if (getAdController(Placeholder.this) != null) {
                        Placeholder placeholder = Placeholder.this;
                        dispatch(placeholder, getAdController(placeholder), placeholder.adControllerType);
                    }
                    // Each queued controller is run through onPrepareAd, which now takes its
                    // dispatch path instead of re-queueing because the SDK reports initialized.
                    if (getPendingAds(Placeholder.this) != null && getPendingAds(Placeholder.this).size() > 0) {
                        for (AdController adController : (Collection<AdController>) getPendingAds(Placeholder.this).values()) {
                            onPrepareAd(adController);
                        }
                        // Clearing after the loop, not during it, avoids changing the map while
                        // its values are iterated.
                        getPendingAds(Placeholder.this).clear();
                    }
                }
            });
        }
    }

    /**
     * Uses the first argument as the app key, so an empty call throws
     * ArrayIndexOutOfBoundsException; the result is true whether or not init was started.
     */
    public boolean initialize(String... strArr) {
        loadAds(strArr[0], null);
        return true;
    }

    /**
     * The dispatch string alone picks the path: a match with the decoded value goes to
     * adSource.onAdReady, anything else, including null when the decoded value is not null, goes
     * to feedAdController.onFailed.
     */
    public final void dispatchAd(AdController adController, String str) {
        // TextUtils.equals compares null-safely, so a null str does not throw here.
        if (TextUtils.equals(str, Base64DecryptUtils.decrypt(new byte[]{}, 23))) {
            this.adSource.onAdReady(adController);
        } else {
            this.feedAdController.onFailed(adController);
        }
    }

    /**
     * Second-stage dispatch that passes the ad together with its AdContainer to the chosen
     * handler; the type-matching scheme is the same as in onEvent.
     */
    public void handleAd(AdController adController, AdContainer baseContainerExpressView) {
        String adType = adController.getAdType();
        char c = 65535;
        switch (adType.hashCode()) {
            case -2143881299:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 57))) {
                    c = 0;
                    break;
                }
                break;
            case -1733298371:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 147))) {
                    c = 1;
                    break;
                }
                break;
            case -1643404568:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
                    c = 2;
                    break;
                }
                break;
            case -1396342996:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 60))) {
                    c = 3;
                    break;
                }
                break;
            case -985760068:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 218))) {
                    c = 4;
                    break;
                }
                break;
            case -895866265:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 95))) {
                    c = 5;
                    break;
                }
                break;
            case 108417:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 3))) {
                    c = 6;
                    break;
                }
                break;
            case 112202875:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 155))) {
                    c = 7;
                    break;
                }
                break;
            case 115328330:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 14))) {
                    c = '\b';
                    break;
                }
                break;
            case 433879839:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 223))) {
                    c = '\t';
                    break;
                }
                break;
        }
        // Codes 0 to 3 and 6 use break while the rest return; both end the method, since nothing
        // follows the switch.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 6:
                this.feedAdController.onLoadSuccess(adController, baseContainerExpressView);
                break;
            case 3:
                this.bannerAdManager.onBannerClose(adController, baseContainerExpressView);
                break;
            // Codes 4 and 9 both end in showFullScreen; each logs type, position and placement
            // first.
            case 4:
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 98) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 139) + adController.getPosition() + Base64DecryptUtils.decrypt(new byte[]{}, 3) + adController.getPlacement());
                this.fullScreenAdManager.showFullScreen(adController, baseContainerExpressView);
                return;
            case 5:
                this.adSource.showAd(adController, baseContainerExpressView);
                return;
            case 7:
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 92) + adType + HexDecryptUtils.decrypt(new byte[]{}, 126) + adController.getPosition() + Base64DecryptUtils.decrypt(new byte[]{}, 123) + adController.getPlacement());
                this.rewardVideoController.showReward(adController, baseContainerExpressView);
                return;
            case '\b':
                this.baseActivity.handleClose(adController, baseContainerExpressView);
                return;
            case '\t':
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 91) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 129) + adController.getPosition() + Base64DecryptUtils.decrypt(new byte[]{}, 51) + adController.getPlacement());
                this.fullScreenAdManager.showFullScreen(adController, baseContainerExpressView);
                return;
            default:
                return;
        }
    }

    /**
     * When the SDK is not ready, the controller and its dispatch string are kept and init is
     * started using the controller's ad id as the app key; otherwise it is dispatched at once.
     */
    public void loadAd(AdController adController, String str) {
        if (!MediationSdkManager.getInstance().isInitialized()) {
            this.adController = adController;
            this.adControllerType = str;
            loadAds(adController.getAdId(), str);
            return;
        }
        dispatchAd(adController, str);
    }

    /**
     * Wraps four strings in a new AdController and then follows the same path as loadAd, with str2
     * as the app key and str4 as the dispatch string.
     */
    public void reportEvent(String str, String str2, String str3, String str4) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 142), str);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 211), str2);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 54), str3);
        hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 246), str4);
        // Two fixed entries are added to every map besides the four arguments.
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 99));
        hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 61));
        // The AdController is built from the map, so its fields come from these six entries.
        AdController adController = new AdController(hashMap);
        // While the SDK is not initialized, this replaces any controller kept earlier by loadAd.
        if (!MediationSdkManager.getInstance().isInitialized()) {
            this.adController = adController;
            this.adControllerType = str4;
            loadAds(str2, str4);
            return;
        }
        dispatchAd(adController, str4);
    }

    /**
     * Forwards the same controller to all seven handlers in a fixed order, starting with the
     * banner handler and ending with the full-screen one, so every format can react whatever the
     * ad's type.
     */
    public void recordShow(AdController adController) {
        this.bannerAdManager.onBannerDestroy(adController);
        this.adCloser.onClosed(adController);
        this.baseActivity.handleReport(adController);
        this.feedAdController.onShow(adController);
        this.adSource.onAdShow(adController);
        this.rewardVideoController.onRewardClosed(adController);
        this.fullScreenAdManager.closeFullScreen(adController);
    }

    /**
     * Third-stage dispatch; before init the controller is only queued, after init it is routed by
     * type like onEvent.
     */
    public void onPrepareAd(AdController adController) {
        final String adType = adController.getAdType();
        if (!MediationSdkManager.getInstance().isInitialized()) {
            // Queue until the SDK init callback replays it
            this.pendingAds.put("" + adController.getPosition(), adController);
            return;
        }
        // Logs type, position and the size of the pending queue at the moment of dispatch.
        AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 66) + adType + HexDecryptUtils.decrypt(new byte[]{}, 235) + adController.getPosition() + Base64DecryptUtils.decrypt(new byte[]{}, 10) + this.pendingAds.size());
        char c = 65535;
        switch (adType.hashCode()) {
            case -2143881299:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 42))) {
                    c = 0;
                    break;
                }
                break;
            case -1733298371:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                    c = 1;
                    break;
                }
                break;
            case -1643404568:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 240))) {
                    c = 2;
                    break;
                }
                break;
            case -1396342996:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 59))) {
                    c = 3;
                    break;
                }
                break;
            case -985760068:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
                    c = 4;
                    break;
                }
                break;
            case -895866265:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                    c = 5;
                    break;
                }
                break;
            case 108417:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
                    c = 6;
                    break;
                }
                break;
            case 112202875:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))) {
                    c = 7;
                    break;
                }
                break;
            case 115328330:
                if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
                    c = '\b';
                    break;
                }
                break;
            case 433879839:
                if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))) {
                    c = '\t';
                    break;
                }
                break;
        }
        // Same grouping as in onEvent: feed types share onLoaded and codes 4 and 9 share
        // loadFullScreen.
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 6:
                this.feedAdController.onLoaded(adController);
                return;
            case 3:
                this.bannerAdManager.onBannerShow(adController);
                return;
            // Codes 4 and 9 log the same fields before calling loadFullScreen, so the two branches
            // differ only in their log text.
            case 4:
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 25) + adType + HexDecryptUtils.decrypt(new byte[]{}, 168) + adController.getPosition() + Base64DecryptUtils.decrypt(new byte[]{}, 58) + adController.getPlacement());
                this.fullScreenAdManager.loadFullScreen(adController);
                return;
            case 5:
                this.adSource.onAdClick(adController);
                return;
            case 7:
                AdLogger.log(Base64DecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 230) + adType + Base64DecryptUtils.decrypt(new byte[]{}, 56) + adController.getPosition() + HexDecryptUtils.decrypt(new byte[]{}, 249) + adController.getPlacement());
                this.rewardVideoController.preloadReward(adController);
                return;
            case '\b':
                this.baseActivity.handleLoad(adController);
                return;
            case '\t':
                AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 163) + adType + HexDecryptUtils.decrypt(new byte[]{}, 255) + adController.getPosition() + HexDecryptUtils.decrypt(new byte[]{}, 46) + adController.getPlacement());
                this.fullScreenAdManager.loadFullScreen(adController);
                return;
            default:
                return;
        }
    }
}
