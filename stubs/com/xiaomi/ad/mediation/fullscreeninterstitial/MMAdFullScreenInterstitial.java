// Stand-in for com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial of the
// Xiaomi ad-mediation SDK (not obtainable here): a full-screen ad request. It loads no ads: load()
// records the request and answers "no fill" through the listener.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public final Application application;
    public final String posId;
    public MMAdConfig config;

    public MMAdFullScreenInterstitial(Application application, String posId) {
        this.application = application;
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        this.config = config;
        listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "no ad network in this build"));
    }

    /** Results of a full-screen ad request. */
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
