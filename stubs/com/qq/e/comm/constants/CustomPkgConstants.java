/*
 * Stand-in for the ad SDK's custom component names; null means the SDK default.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    public static String adActivityName;
    public static String landscapeAdActivityName;
    public static String portraitAdActivityName;
    public static String rewardvideoPortraitAdActivityName;
    public static String rewardvideoLandscapeAdActivityName;
    public static String downLoadServiceName;

    public static String getADActivityName() {
        return adActivityName;
    }

    public static String getLandscapeADActivityName() {
        return landscapeAdActivityName;
    }

    public static String getPortraitADActivityName() {
        return portraitAdActivityName;
    }

    public static String getRewardvideoPortraitADActivityName() {
        return rewardvideoPortraitAdActivityName;
    }

    public static String getRewardvideoLandscapeADActivityName() {
        return rewardvideoLandscapeAdActivityName;
    }

    public static String getDownLoadServiceName() {
        return downLoadServiceName;
    }
}
