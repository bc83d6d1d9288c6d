// Stand-in for com.xiaomi.ad.mediation.bannermimo.MMAdBanner of the Xiaomi ad-mediation SDK (not
// obtainable here): a banner request. It loads no ads: load() records the request and answers
// "no fill" through the listener, unless a test's own call has set the ads the next load gives.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

public class MMAdBanner {
    /** The ads the next load answers with; null answers "no fill". */
    public static List<MMBannerAd> nextAds;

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
        List<MMBannerAd> ads = nextAds;
        nextAds = null;
        if (ads != null) {
            listener.onBannerAdLoaded(ads);
        } else {
            listener.onBannerAdLoadError(new MMAdError(-1, "no ad network in this build"));
        }
    }

    /** Results of a banner request. */
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
