// Stand-in for com.xiaomi.ad.mediation.bannermimo.MMBannerAd of the Xiaomi ad-mediation SDK (not
// obtainable here): a loaded banner. It records the listener it is shown with; the banner the app's
// ad SDK loaded is shown in the request's container, one set by a test is not drawn.
package com.xiaomi.ad.mediation.bannermimo;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public AdBannerActionListener listener;
    public BannerAd ad;
    public MMAdConfig config;

    public MMBannerAd() {
    }

    public MMBannerAd(BannerAd ad, MMAdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        this.listener = listener;
        if (ad != null) {
            ad.show(config.bannerActivity, config.bannerContainer, 1f, new BannerAd.BannerInteractionListener() {
                public void onAdShow() { listener.onAdShow(); }

                public void onAdClick() { listener.onAdClicked(); }

                public void onAdDismiss() { listener.onAdDismissed(); }

                public void onRenderFail(int code, String msg) { listener.onAdRenderFail(code, msg); }

                public void onRenderSuccess() { }
            });
        }
    }

    /** Events of a shown banner. */
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int code, String msg);
    }
}
