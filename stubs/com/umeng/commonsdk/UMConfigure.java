/*
 * Stand-in for Umeng's SDK set-up (com.umeng.commonsdk.UMConfigure, served only as an AAR). It starts
 * no service: it keeps the app key and channel it is given.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    /** The app key and channel of the last pre-init, or null before one. */
    public static volatile String appKey;
    public static volatile String channel;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    /** The device type and push secret of the last init; logging and process-event switches. */
    public static volatile int deviceType;
    public static volatile String pushSecret;
    public static volatile boolean logEnabled;
    public static volatile boolean processEvent;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }
}
