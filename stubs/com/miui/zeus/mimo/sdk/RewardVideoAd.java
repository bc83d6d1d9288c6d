// Stand-in for the MiMo ad SDK's reward-video facade (com.miui.zeus.mimo.sdk.RewardVideoAd):
// only the listener types the project uses. It loads no ads.
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {
    /** Result of a reward-video load. */
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    /** Events of a shown reward video. */
    public interface RewardVideoInteractionListener {
    }
}
