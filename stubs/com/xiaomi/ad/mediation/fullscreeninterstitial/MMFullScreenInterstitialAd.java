// Stand-in for com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd of the
// Xiaomi ad-mediation SDK (not obtainable here): a loaded full-screen ad. It records what it was
// asked; the ad the app's ad SDK loaded is shown by that SDK, one set by a test is not drawn.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MMFullScreenInterstitialAd {
    public FullScreenInterstitialAdInteractionListener listener;
    public Activity shownOn;
    public boolean destroyed;
    public InterstitialAd ad;

    public MMFullScreenInterstitialAd() {
    }

    public MMFullScreenInterstitialAd(InterstitialAd ad) {
        this.ad = ad;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        shownOn = activity;
        if (ad != null) {
            ad.show(activity, new InterstitialAd.InterstitialAdInteractionListener() { });
        }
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
