// Stand-in for com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd of the
// Xiaomi ad-mediation SDK (not obtainable here): a loaded full-screen ad. It records what it was
// asked; nothing is drawn.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    public FullScreenInterstitialAdInteractionListener listener;
    public Activity shownOn;
    public boolean destroyed;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shownOn = activity;
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** Events of a shown full-screen ad. */
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);

        void onAdClosed(MMFullScreenInterstitialAd ad);
    }
}
