// Stand-in for the MiMo ad SDK's native-ad facade (com.miui.zeus.mimo.sdk.NativeAd): only the
// listener type the project uses. It loads no ads.
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    /** Events of a bound native ad. */
    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    /** Results of a native-ad request. */
    public interface NativeAdLoadListener {
        void onAdLoadFailed(int code, String msg);

        void onAdLoadSuccess(Object result);
    }
}
