// Stand-in for the MiMo ad SDK's interstitial facade (com.miui.zeus.mimo.sdk.InterstitialAd): the
// listener types the project uses, and the load and show that the mediation stand-in hands to the
// interstitial implementation the app carries (InterstitialAdLoader).
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.lib.core.ad.internal.interstitial.loader.InterstitialAdLoader;

public class InterstitialAd {
    public final InterstitialAdLoader impl = new InterstitialAdLoader();

    public void loadAd(String slotId, InterstitialAdLoadListener listener) {
        impl.loadAd(slotId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        impl.show(activity, listener);
    }

    /** Result of an interstitial load. */
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    /** Events of a shown interstitial. */
    public interface InterstitialAdInteractionListener {
    }
}
