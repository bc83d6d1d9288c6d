// Stand-in for the Xiaomi ad-mediation SDK's entry (com.xiaomi.ad.mediation.mimonew.MiMoNewSdk):
// records the init request and its listener; contacts no config server, so it never answers by itself.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static String appKey;
    public static String appName;
    public static MIMOAdSdkConfig config;
    /** The listener of the last init, so a test can play the SDK's answer. */
    public static IMediationConfigInitListener listener;

    public static void init(Context context, String key, String name, MIMOAdSdkConfig sdkConfig,
                            IMediationConfigInitListener initListener) {
        appKey = key;
        appName = name;
        config = sdkConfig;
        listener = initListener;
    }
}
