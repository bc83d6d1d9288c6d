// Stand-in for com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial of the
// Xiaomi ad-mediation SDK (not obtainable here): a full-screen ad request. load() records the request
// and hands it to the ad SDK the app carries (com.miui.zeus.mimo.sdk.InterstitialAd), answering with
// what that SDK answers, unless a test's own call has set the ad the next load gives.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Application;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public final Application application;
    public final String posId;
    public MMAdConfig config;
    /** The ad the next load answers with; null asks the carried SDK. */
    public static MMFullScreenInterstitialAd nextAd;

    public MMAdFullScreenInterstitial(Application application, String posId) {
        this.application = application;
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        this.config = config;
        MMFullScreenInterstitialAd filled = nextAd;
        nextAd = null;
        if (filled != null) {
            listener.onFullScreenInterstitialAdLoaded(filled);
            return;
        }
        final InterstitialAd ad = new InterstitialAd();
        ad.loadAd(posId, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadSuccess() {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(ad));
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(code, msg));
            }
        });
    }

    /** Results of a full-screen ad request. */
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
