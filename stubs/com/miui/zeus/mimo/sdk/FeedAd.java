// Stand-in for the MiMo ad SDK's feed facade (com.miui.zeus.mimo.sdk.FeedAd): only the
// listener type the project uses. It loads no ads.
package com.miui.zeus.mimo.sdk;

public class FeedAd {
    /** Events of a shown feed ad. */
    public interface FeedInteractionListener {
        void onVideoStart();

        void onVideoResume();

        void onVideoPause();

        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int code, String msg);
    }
}
