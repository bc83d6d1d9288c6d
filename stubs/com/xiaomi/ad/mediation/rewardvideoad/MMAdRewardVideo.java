// Stand-in for com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo of the Xiaomi
// ad-mediation SDK (not obtainable here). It loads no real ads: each load is recorded and
// answered with a load error, unless a test's own call has set the ad the next load gives.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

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

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        loads.add(posId);
        MMRewardVideoAd ad = nextAd;
        nextAd = null;
        if (ad != null) {
            listener.onRewardVideoAdLoaded(ad);
        } else {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "no ad network here"));
        }
    }

    /** Answers a load. */
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
