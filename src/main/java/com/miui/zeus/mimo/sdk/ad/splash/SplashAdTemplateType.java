/*
 * Picks the splash ad layout from the screen orientation. For a live activity, typeOf returns
 * TEMPLATE unless the orientation is landscape. A null or gone activity falls back to
 * TEMPLATE_HORIZONTAL. Each constant looks up its layout resource id by name through
 * ResourceUtils.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.graphics.Color;

import app.ads.core.DownloadCallback;
import app.ads.core.ResourceUtils;

public enum SplashAdTemplateType {
    TEMPLATE {
        @Override
        public int getLayoutId() {
            return ResourceUtils.getResourceId("layout", "mimo_splash_view_ad_template");
        }

        public int getAppElementsTextColor() {
            return Color.parseColor("");
        }
    },
    TEMPLATE_HORIZONTAL {
        @Override
        public int getLayoutId() {
            return ResourceUtils.getResourceId("layout", "mimo_splash_view_ad_template_horizontal");
        }
    };

    public static SplashAdTemplateType typeOf(Activity activity) {
        if (activity != null && !DownloadCallback.isActivityGone(activity)) {
            // The value 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait (1) and undefined
            // (0) both pick TEMPLATE.
            return activity.getResources().getConfiguration().orientation != 2 ? TEMPLATE : TEMPLATE_HORIZONTAL;
        }
        return TEMPLATE_HORIZONTAL;
    }

    public abstract int getLayoutId();
}
