// Stand-in for com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd of the Xiaomi
// ad-mediation SDK: a loaded reward video. It records what it was asked; the video the app's ad SDK
// loaded is shown by that SDK, one set by a test plays nothing.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public RewardVideoAdInteractionListener listener;
    public Activity shownOn;
    public boolean destroyed;
    public RewardVideoAd video;

    public MMRewardVideoAd() {
    }

    public MMRewardVideoAd(RewardVideoAd video) {
        this.video = video;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shownOn = activity;
        if (video != null) {
            video.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() { });
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /** What happens while the video shows. */
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
