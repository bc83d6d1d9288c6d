// Stand-in for com.xiaomi.ad.mediation.splashad.MMAdSplash of the Xiaomi ad-mediation SDK (not
// obtainable here): records each splash request and its listener, and hands the load to the ad SDK
// the app carries (com.miui.zeus.mimo.sdk.TemplateAd), which shows the ad in the splash container.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    /** The last splash asked to load, so a test can play the SDK's callbacks. */
    public static MMAdSplash last;

    public final Activity activity;
    public final String tagId;
    public MMAdConfig config;
    public SplashAdInteractionListener listener;

    public MMAdSplash(Activity activity, String tagId) {
        this.activity = activity;
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        this.config = config;
        this.listener = listener;
        last = this;
        final TemplateAd ad = new TemplateAd();
        ad.load(tagId, new TemplateAd.TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                ad.bindView(config.splashContainer, new TemplateAd.TemplateAdInteractionListener() {
                    public void onAdShow() { listener.onAdShow(); }

                    public void onAdClick() { listener.onAdClicked(); }

                    public void onAdDismissed() { listener.onAdDismissed(); }

                    public void onAdRenderFailed(int code, String msg) { listener.onError(new MMAdError(code, msg)); }
                });
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                listener.onError(new MMAdError(code, msg));
            }
        });
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();

        void onAdShow();

        void onError(MMAdError error);
    }
}
