// Stand-in for the MiMo ad SDK's banner template enum (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType).
package com.miui.zeus.mimo.sdk.ad.banner;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    TEMPLATE_DEFAULT, TEMPLATE_1;

    /** The template named by the ad's template type, or TEMPLATE_DEFAULT. */
    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo) {
        for (BannerAdTemplateType type : values()) {
            if (adInfo != null && type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }
}
