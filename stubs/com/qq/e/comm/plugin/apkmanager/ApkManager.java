/*
 * Stand-in for the ad plugin's APK download manager; downloads nothing, status 1 = installed, 0 = not.
 */
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.plugin.apkmanager.util.ApkUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();
    public volatile boolean started;

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public int getApkStatus(String packageName) {
        return ApkUtils.isInstalled(SdkContext.getInstance().getContext(), packageName) ? 1 : 0;
    }

    public void start() {
        started = true;
    }
}
