// Stand-in for the MiMo ad SDK's reward-video facade (com.miui.zeus.mimo.sdk.RewardVideoAd): the
// listener types the project uses, and the load and show that the mediation stand-in hands to the
// reward-video implementation the app carries.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.ads.reward.TaskExecutor;

public class RewardVideoAd {
    public final TaskExecutor impl = new TaskExecutor();

    public void loadAd(String slotId, RewardVideoLoadListener listener) {
        impl.load(slotId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        impl.show(activity, listener);
    }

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
