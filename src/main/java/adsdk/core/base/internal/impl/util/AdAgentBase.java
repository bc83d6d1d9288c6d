package adsdk.core.base.internal.impl.util;

import adsdk.base.lib.shared.common.app.ads.core.ResourceUtils;

/**
 * The layout of an interstitial video template.
 */
public class AdAgentBase {
    public static final String LAYOUT_PREFIX = "mimo_interstitial_video_";

    /** The layout named after the template type, 0 when absent. */
    public static int getLayout(String templateType) {
        return ResourceUtils.getIdentifier(LAYOUT_PREFIX + String.valueOf(templateType).toLowerCase(), "layout");
    }
}
