/*
 * Stand-in for the ad plugin's APK registry: install state 1 when installed, 0 otherwise.
 */
package com.qq.e.comm.plugin.apkmanager.registry;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.util.ApkUtils;

public class ApkRegistry {
    private static final ApkRegistry INSTANCE = new ApkRegistry();

    public static ApkRegistry getInstance() {
        return INSTANCE;
    }

    public int getInstallState(Context context, String packageName) {
        return ApkUtils.isInstalled(context, packageName) ? 1 : 0;
    }
}
