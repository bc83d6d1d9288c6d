// Stand-in for com.xiaomi.ad.mediation.MMAdConfig of the Xiaomi ad-mediation SDK (not
// obtainable here): the settings of one ad request.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int videoOrientation;
    public Activity rewardVideoActivity;

    public void setRewardVideoActivity(Activity activity) {
        this.rewardVideoActivity = activity;
    }

    /** Video orientations. */
    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }

    public int splashAdTimeOut;
    public int sloganColor;
    public boolean supportDeeplink;
    public Activity splashActivity;
    public android.view.ViewGroup splashContainer;

    public void setSplashActivity(Activity activity) {
        this.splashActivity = activity;
    }

    public void setSplashContainer(android.view.ViewGroup container) {
        this.splashContainer = container;
    }

    public Activity insertActivity;
    public android.view.ViewGroup bannerContainer;
    public Activity bannerActivity;

    public void setInsertActivity(Activity activity) {
        this.insertActivity = activity;
    }

    public void setBannerContainer(android.view.ViewGroup container) {
        this.bannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        this.bannerActivity = activity;
    }
}
