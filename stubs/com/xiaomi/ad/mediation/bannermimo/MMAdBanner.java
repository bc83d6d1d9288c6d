// Stand-in for com.xiaomi.ad.mediation.bannermimo.MMAdBanner of the Xiaomi ad-mediation SDK (not
// obtainable here): a banner request. It loads no ads: load() records the request and answers
// "no fill" through the listener.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public class MMAdBanner {
    public final Activity activity;
    public final String posId;
    public MMAdConfig config;
    public BannerAdListener listener;

    public MMAdBanner(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        this.config = config;
        this.listener = listener;
        listener.onBannerAdLoadError(new MMAdError(-1, "no ad network in this build"));
    }

    /** Results of a banner request. */
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
