package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.graphics.Color;

import adsdk.core.base.common.shared.utils.DownloadCallback;
import adsdk.core.base.common.shared.utils.ResourceUtils;

public enum SplashAdTemplateType {
    TEMPLATE {
        @Override
        public int getLayoutId() {
            return ResourceUtils.getLayoutId("mimo_splash_view_ad_template");
        }

        public int getAppElementsTextColor() {
            return Color.parseColor("");
        }
    },
    TEMPLATE_HORIZONTAL {
        @Override
        public int getLayoutId() {
            return ResourceUtils.getLayoutId("mimo_splash_view_ad_template_horizontal");
        }
    };

    public static SplashAdTemplateType typeOf(Activity activity) {
        if (activity != null && !DownloadCallback.isActivityUnavailable(activity)) {
            return activity.getResources().getConfiguration().orientation != 2 ? TEMPLATE : TEMPLATE_HORIZONTAL;
        }
        return TEMPLATE_HORIZONTAL;
    }

    public abstract int getLayoutId();
}
