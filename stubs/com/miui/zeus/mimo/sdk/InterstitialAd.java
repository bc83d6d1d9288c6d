// Stand-in for the MiMo ad SDK's interstitial facade (com.miui.zeus.mimo.sdk.InterstitialAd):
// only the listener types the project uses. It loads no ads.
package com.miui.zeus.mimo.sdk;

public class InterstitialAd {
    /** Result of an interstitial load. */
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    /** Events of a shown interstitial. */
    public interface InterstitialAdInteractionListener {
    }
}
