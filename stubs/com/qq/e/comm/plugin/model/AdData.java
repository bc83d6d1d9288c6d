/*
 * Stand-in for the ad plugin's ad model.
 */
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.ad.AdPlacement;

public class AdData {
    public int type;
    public String colorKey;
    public AdDetail detail;
    public long expireTime;
    public boolean expirable;
    public int timeoutMinutes;
    public AdPlacement placementType;
    public String posId;
    public String posIdKey;
    public boolean downloadApp;
    public ApkInfo apkInfo = new ApkInfo();
    public int adType;
    public int subType;
    public boolean videoAd;
    public int videoWidth;
    public int videoHeight;
    public Info adInfo = new Info();

    public int getType() {
        return type;
    }

    public String getColorKey() {
        return colorKey;
    }

    public AdDetail getDetail() {
        return detail;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isExpirable() {
        return expirable;
    }

    public int getTimeoutMinutes() {
        return timeoutMinutes;
    }

    public AdPlacement getPlacementType() {
        return placementType;
    }

    public String getPosId() {
        return posId;
    }

    public String getPosIdKey() {
        return posIdKey;
    }

    public boolean isDownloadApp() {
        return downloadApp;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    public int getAdType() {
        return adType;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public Info getAdInfo() {
        return adInfo;
    }

    /** The app an ad downloads. */
    public static class ApkInfo {
        public String packageName;

        public String getPackageName() {
            return packageName;
        }
    }

    /** Server info of the ad. */
    public static class Info {
        public int code;
    }
}
