// Stand-in for com.xiaomi.ad.mediation.bannermimo.MMAdBanner of the Xiaomi ad-mediation SDK (not
// obtainable here): a banner request. load() records the request and hands it to the ad SDK the app
// carries (com.miui.zeus.mimo.sdk.BannerAd), answering with what that SDK answers, unless a test's
// own call has set the ads the next load gives.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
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

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        this.config = config;
        this.listener = listener;
        List<MMBannerAd> ads = nextAds;
        nextAds = null;
        if (ads != null) {
            listener.onBannerAdLoaded(ads);
            return;
        }
        final BannerAd ad = new BannerAd();
        ad.loadAd(posId, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(ad, config)));
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                listener.onBannerAdLoadError(new MMAdError(code, msg));
            }
        });
    }

    /** Results of a banner request. */
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
