/*
 * Stand-in for utilcode's AppUtils (com.blankj:utilcode, served only as an AAR): the two members the
 * app calls, done with the platform.
 */
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Process;

public final class AppUtils {

    private AppUtils() {
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getAppVersionName() {
        try {
            Application app = ActivityThread.currentApplication();
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** Ends the app's process. */
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
