// Stand-in for the MiMo ad SDK's banner facade (com.miui.zeus.mimo.sdk.BannerAd): only the
// listener types the project implements. It loads no ads.
package com.miui.zeus.mimo.sdk;

public class BannerAd {
    /** Result of a banner load. */
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    /** Events of a shown banner. */
    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();

        void onRenderFail(int code, String msg);

        void onRenderSuccess();
    }
}
