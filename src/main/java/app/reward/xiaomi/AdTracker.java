/*
 * Loads and shows a rewarded video ad through the Xiaomi mediation SDK on behalf of an
 * AdController, caching each loaded ad under the controller's id. load builds an MMAdConfig sized
 * for the configured orientation. On success it stores the ad in adCache, then notifies the
 * controller and asks it to show. show looks up that cached ad and attaches an interaction
 * listener that sets the shared rewarded flag when a reward or video completion arrives, then
 * displays the ad. Closing the ad runs finish, which reports reward or error, releases the
 * controller and drops the cache entry, while destroyAd is a separate teardown path.
 */
package app.reward.xiaomi;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ad.splash.splash.config.SplashConfig;
import app.ad.template.report2.template.AdReporter;
import app.ad.splash.ActivityProvider;
import app.ad.splash.AdController;
import app.ad.splash.template.util.Logger2;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;

public class AdTracker {

    /**
     * Prefixed to every log message written by this class.
     */
    public String tag = HexDecryptUtils.decrypt(new byte[] {}, 197);

    /**
     * One ad per controller id; a second load for the same id replaces the earlier ad. After
     * destroyAd the key stays but maps to null, so show then takes its missing-ad branch.
     */
    public HashMap<Integer, MMRewardVideoAd> adCache = new HashMap<>();
    /**
     * One flag for the whole instance, reset at the start of each show that has an ad and read by
     * finish when the ad closes, so overlapping shows on one tracker share it.
     */
    public boolean rewarded;

    public AdTracker() {
    }

    /**
     * Ignores its arguments and returns true for any input.
     */
    public boolean isSupported(String... jsonParams) {
        return true;
    }

    public void load(final AdController controller) {
        // The activity supplies the Application for the SDK and hosts the video. Without one, an
        // error is reported and nothing is loaded.
        final Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (activity == null) {
            String error = tag + Base64DecryptUtils.decrypt(new byte[]{}, 0);
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 58), error);
            controller.reportError(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 132), "", "");
            return;
        }
        // Built from the application context and the controller's position id.
        MMAdRewardVideo mRewardVideo = new MMAdRewardVideo(activity.getApplication(), controller.getPosId());
        String message = tag + HexDecryptUtils.decrypt(new byte[]{}, 42);
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 43), message);
        // Starts from portrait defaults with a reward count of 5. The orientation branch below
        // overwrites every dimension anyway.
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;
        mAdConfig.rewardCount = 5;
        mAdConfig.rewardName = Base64DecryptUtils.decrypt(new byte[]{}, 25);
        mAdConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 226);
        // Only an orientation value of 0 counts as horizontal and gives 1920x1080 image and view
        // sizes. Any other value, such as 1, gives the vertical 1080x1920 layout.
        boolean isHorizontal = SplashConfig.getInstance().getOrientation() == 0;
        if(isHorizontal) {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }
        mAdConfig.setRewardVideoActivity(activity);
        mRewardVideo.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                String message = tag + HexDecryptUtils.decrypt(new byte[] {}, 55);
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[] {}, 6), message);
                // The ad is cached before onLoaded and show run, so a show for the same controller
                // id can find it.
                adCache.put(controller.getId(), ad);
                controller.onLoaded();
                controller.show();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                // Joins the SDK error code, external error code and message into one log line.
                String message = tag + HexDecryptUtils.decrypt(new byte[] {}, 139) + error.errorCode + Base64DecryptUtils.decrypt(new byte[] {}, 190) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[] {}, 127) + error.errorMessage;
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {}, 113), message);
                // The SDK error code goes in as a string, and the external code and message are
                // passed together in the last argument.
                controller.reportLoadError(HexDecryptUtils.decrypt(new byte[] {}, 155), "", error.errorCode + "", Base64DecryptUtils.decrypt(new byte[] {}, 128) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[] {}, 226) + error.errorMessage);
            }
        });
    }

    public void show(final AdController controller, ActivityProvider provider) {
        // Looked up before the activity check, but only used once an activity exists.
        final MMRewardVideoAd ad = adCache.get(controller.getId());
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (activity == null) {
            String message = tag + HexDecryptUtils.decrypt(new byte[] {}, 106);
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {}, 129), message);
            controller.reportError(Base64DecryptUtils.decrypt(new byte[] {}, 195), Base64DecryptUtils.decrypt(new byte[] {}, 139), "", "");
            return;
        }
        if (ad != null) {
            // Cleared here so a reward earned during an earlier show cannot carry over into this
            // one.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String message = tag + HexDecryptUtils.decrypt(new byte[] {}, 2);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 140), message);
                    controller.onShown();
                    AdReporter.reportShown(controller);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String message = tag + Base64DecryptUtils.decrypt(new byte[]{}, 184);
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 228), message);
                    finish(controller);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // Skipping does not set rewarded. A close after a skip with no earlier
                    // completion or reward event therefore reports an error in finish.
                    String message = tag + HexDecryptUtils.decrypt(new byte[]{}, 20);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 217), message);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String message = tag + Base64DecryptUtils.decrypt(new byte[]{}, 51);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 173), message);
                    // A finished video counts as rewarded even if onAdReward never fires.
                    rewarded = true;
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String message = tag + HexDecryptUtils.decrypt(new byte[]{}, 226) + error.errorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 93) + error.externalErrorCode
                            + Base64DecryptUtils.decrypt(new byte[]{}, 156) + error.errorMessage;
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 39), message);
                    controller.reportError(HexDecryptUtils.decrypt(new byte[]{}, 48), "", error.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 220) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 77) + error.errorMessage);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String message = tag + HexDecryptUtils.decrypt(new byte[]{}, 166);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 134), message);
                    controller.onClicked();
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward mmReward) {
                    String message = tag + HexDecryptUtils.decrypt(new byte[]{}, 167);
                    Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 211), message);
                    rewarded = true;
                }
            });
            // The listener is attached before showAd, so callbacks raised while the ad shows are
            // caught.
            ad.showAd(activity);
        } else {
            // Reached when no ad is cached for this id: it was never loaded, was already removed
            // by finish, or was nulled by destroyAd.
            String message = tag + HexDecryptUtils.decrypt(new byte[]{}, 150);
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 84), message);
            controller.reportError(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 126), "", "");
        }
    }

    // Reports the outcome of a closed ad, then drops its cached entry.
    public void finish(AdController controller) {
        // With a null controller nothing is reported and the cache is left as it is.
        if (controller != null) {
            // Chooses the outcome from the flag set by the listener in show: onRewarded if a
            // reward or completion arrived, otherwise an error report.
            if (rewarded) {
                controller.onRewarded();
            } else {
                controller.reportError(HexDecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 214), "", "");
            }
            String message = tag + Base64DecryptUtils.decrypt(new byte[]{}, 77) + rewarded;
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 215), message);
            // The controller is released before its cache entry is removed, and the entry is
            // removed even when no reward was earned.
            controller.release();
            // Skips iteration on an empty map. Removal goes through the iterator, because removing
            // from the map directly during the loop would break the iteration.
            if (adCache != null && adCache.size() > 0) {
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = adCache.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, MMRewardVideoAd> entry = iterator.next();
                    if (entry.getKey() == controller.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Unlike finish, this reports nothing and does not release the controller. It only tears down
     * the SDK ad object.
     */
    public void destroyAd(AdController controller) {
        // Any exception, including one from a null controller or from destroy, is swallowed
        // silently.
        try {
            int id = controller.getId();
            final MMRewardVideoAd ad = adCache.get(id);
            if (ad != null) {
                // The entry is cleared before destroy, so a later show finds null and does not
                // reuse an ad that has been destroyed.
                adCache.put(id, null);
                ad.destroy();
            }
        } catch (Exception e) {
        }
    }
}
