// Stand-in for com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd of the Xiaomi
// ad-mediation SDK: an interstitial that only records being destroyed.
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    public boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }
}
