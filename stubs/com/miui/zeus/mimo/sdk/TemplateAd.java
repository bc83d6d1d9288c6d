// Stand-in for the MiMo ad SDK's H5-template facade (com.miui.zeus.mimo.sdk.TemplateAd): only
// the listener types the project uses. It loads no ads.
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    /** Result of a template-ad load. */
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);
    }

    /** Events of a shown template ad. */
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }
}
