/*
 * Stand-in for the ad plugin's install check; asks the PackageManager.
 */
package com.qq.e.comm.plugin.apkmanager.check;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.util.ApkUtils;

public class ApkInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        return ApkUtils.isInstalled(context, packageName);
    }
}
