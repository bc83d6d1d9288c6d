package adsdk.lib.core.ad.internal.utils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;

/**
 * Interstitial template checks by template type.
 */
public class InterstitialAdUtil {
    /** Whether the template type is a full-screen video template (GH). */
    public static boolean isFullScreenVideoAd(String templateType) {
        return InterstitialTemplateType.TEMPLATE_GH.name().equals(templateType)
                || InterstitialTemplateType.TEMPLATE_DEFAULT_GH.name().equals(templateType);
    }
}
