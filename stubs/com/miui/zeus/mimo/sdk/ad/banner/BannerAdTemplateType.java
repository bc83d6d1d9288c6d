// Stand-in for the MiMo ad SDK's banner template enum (com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType).
package com.miui.zeus.mimo.sdk.ad.banner;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum BannerAdTemplateType {
    TEMPLATE_DEFAULT, TEMPLATE_1, TEMPLATE_2;

    /** The template named by the ad's template type, or TEMPLATE_DEFAULT. */
    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo) {
        for (BannerAdTemplateType type : values()) {
            if (adInfo != null && type.name().equals(adInfo.getTemplateType())) {
                return type;
            }
        }
        return TEMPLATE_DEFAULT;
    }

    /** The app's banner layout, looked up by name in the app's resources; 0 when it has none. */
    public int getLayoutId(boolean useAppElements) {
        android.content.Context context = adsdk.base.lib.shared.common.app.ads.core.AppContext.getContext();
        String name = "mimo_banner_" + name().toLowerCase() + (useAppElements ? "_app" : "");
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public int getFiveElementsTextColor() {
        return this == TEMPLATE_2 ? android.graphics.Color.WHITE : android.graphics.Color.DKGRAY;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return this == TEMPLATE_2;
    }
}
