// Stand-in for the MiMo ad SDK's banner facade (com.miui.zeus.mimo.sdk.BannerAd): the listener
// types the project implements, and the load and show that the mediation stand-in hands to the
// banner implementation the app carries (BannerAdImpl).
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import AppConfig.ad.sdk.core.lib.banner.impl.BannerAdImpl;

public class BannerAd {
    public final BannerAdImpl impl = new BannerAdImpl();

    public void loadAd(String slotId, BannerLoadListener listener) {
        impl.loadAd(slotId, listener);
    }

    public void show(Activity activity, ViewGroup container, float scale, BannerInteractionListener listener) {
        impl.show(activity, container, scale, listener);
    }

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
