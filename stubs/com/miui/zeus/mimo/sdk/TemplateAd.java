// Stand-in for the MiMo ad SDK's H5-template facade (com.miui.zeus.mimo.sdk.TemplateAd): the
// listener types the project uses, and the load and bind that the mediation stand-in hands to the
// template implementation the app carries (TemplateAdImpl).
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import adsdk.lib.core.base.impl.template.load.TemplateAdImpl;

public class TemplateAd {
    public final TemplateAdImpl impl = new TemplateAdImpl();

    public void load(String slotId, TemplateAdLoadListener listener) {
        impl.load(slotId, listener);
    }

    public void bindView(ViewGroup container, TemplateAdInteractionListener listener) {
        impl.bindView(container, listener);
    }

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
