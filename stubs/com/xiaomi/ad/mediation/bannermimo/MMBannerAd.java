// Stand-in for com.xiaomi.ad.mediation.bannermimo.MMBannerAd of the Xiaomi ad-mediation SDK (not
// obtainable here): a loaded banner. It records the listener it is shown with; no ad is drawn.
package com.xiaomi.ad.mediation.bannermimo;

public class MMBannerAd {
    public AdBannerActionListener listener;

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
    }

    /** Events of a shown banner. */
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFail(int code, String msg);
    }
}
