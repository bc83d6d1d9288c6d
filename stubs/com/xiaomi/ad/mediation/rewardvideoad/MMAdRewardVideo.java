// Stand-in for com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo of the Xiaomi
// ad-mediation SDK (not obtainable here). Each load is recorded and handed to the ad SDK the app
// carries (com.miui.zeus.mimo.sdk.RewardVideoAd), and answered with what that SDK answers, unless a
// test's own call has set the ad the next load gives.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdRewardVideo {
    /** The position ids of the loads asked for, in order. */
    public static final List<String> loads = new ArrayList<>();
    /** The ad the next load answers with; null answers a load error. */
    public static MMRewardVideoAd nextAd;

    public final Application application;
    public final String posId;

    public MMAdRewardVideo(Application application, String posId) {
        this.application = application;
        this.posId = posId;
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        loads.add(posId);
        MMRewardVideoAd ad = nextAd;
        nextAd = null;
        if (ad != null) {
            listener.onRewardVideoAdLoaded(ad);
            return;
        }
        final RewardVideoAd video = new RewardVideoAd();
        video.loadAd(posId, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(video));
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                listener.onRewardVideoAdLoadError(new MMAdError(code, msg));
            }
        });
    }

    /** Answers a load. */
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
